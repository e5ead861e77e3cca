public class Position {

	private int rowIndex;
	private int columnIndex;

	/**
	 * Both indexes are 0-based and kept as given, also outside the grid.
	 */
	public Position(int rowIndex, int columnIndex)
	{
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
	}

	/**
	 * A row letter 'A' to 'J' and a column 1 to 10, as a player names a cell.
	 */
	public Position(char row, int column)
	{
		this(row-'A', column-1);
	}

	public int rowIndex() {
		return rowIndex;
	}
	public int columnIndex() {
		return columnIndex;
	}
	public char row() {
		return (char)('A'+rowIndex);
	}
	public int column() {
		return columnIndex+1;
	}
	public String toString() {
		return ""+row()+column();
	}
}
