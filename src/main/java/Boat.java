public class Boat {

	private String name;
	private Position position;
	private String direction;
	private boolean[] hits;

	public Boat(String name, Position position, String direction)
	{
		this.name = name;
		this.position = position;
		this.direction = direction;
		hits = new boolean[size()];
	}

	public String name() {
		return name;
	}
	public Position position() {
		return position;
	}
	public String direction() {
		return direction;
	}

	/**
	 * The size comes from the name in any case; an unknown name has size 0.
	 */
	public int size() {
		String[] names = new String[]{"Aircraft Carrier","Battleship","Cruiser","Submarine","Destroyer"};
		int[] sizes = new int[]{5,4,3,3,2};
		for(int i = 0; i<names.length; i++)
		{
			if(name.equalsIgnoreCase(names[i]))
				return sizes[i];
		}
		return 0;
	}
	public char abbreviation() {
		return Character.toUpperCase(name.charAt(0));
	}

	/**
	 * The boat's cell number of pos, counted from position() by column when horizontal and by
	 * row when vertical, or -1 when pos is not on the boat.
	 */
	private int cell(Position pos)
	{
		int along = pos.columnIndex()-position.columnIndex();
		int across = pos.rowIndex()-position.rowIndex();
		if(direction.equalsIgnoreCase("vertical"))
		{
			along = across;
			across = pos.columnIndex()-position.columnIndex();
		}
		if(across != 0 || along < 0 || along >= hits.length)
			return -1;
		return along;
	}

	public boolean onBoat(Position pos) {
		return cell(pos) != -1;
	}
	public void hit(Position pos) {
		int c = cell(pos);
		if(c != -1)
			hits[c] = true;
	}
	public boolean isHit(Position pos) {
		int c = cell(pos);
		return c != -1 && hits[c];
	}
	public boolean sunk() {
		for(boolean h : hits)
		{
			if(!h)
				return false;
		}
		return true;
	}
}
