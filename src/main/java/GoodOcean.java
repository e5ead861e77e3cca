/*
 * Models a 10x10 battleship board that records which boat covers each cell and passes shots and
 * queries on to that boat. The grid holds -1 for an empty cell, or otherwise the index in myboats
 * of the boat covering it. placeBoat fills both arrays, and shootAt, hit, boatInitial, boatName
 * and sunk look up a cell's index and delegate to that Boat. The first construction runs a
 * self-check of Position and Boat and keeps the first failure message in a static field shared by
 * every instance; placeBoat ends the process if that message is non-empty or if its boat name or
 * direction is not recognized.
 */
import java.util.ArrayList;

public class GoodOcean {

	/**
	 * Boats in placement order; boatsplaced is both the count so far and the index the next boat
	 * is stored at.
	 */
	private Boat[] myboats = new Boat[5];
	/**
	 * Indexed grid[row][col] with zero-based indices; each cell is -1 or an index into myboats.
	 */
	private int[][] grid = new int[10][10];
	private int boatsplaced = 0;
	//killswitch reason: future instances of this class won't function if this reason isn't ""
	//null is used as the initial value because the tests should only be run once (for all instances)
	//the first instance (i.e. the first time this variable is null) will run the test and set the variable
	//if the test returned something other than "", this instance is broken and by killing it, the future instances are prevented from running
	private static String killSwitchReason = null;
	
	GoodOcean()
	{
		//if a grid slot has no boat, it should be set to -1 
		for(int row=0;row<10;row++)
		{
			for(int col=0;col<10;col++)
			{
				grid[row][col] = -1;
			}
		}
		if(killSwitchReason == null)
		{
			killSwitchReason = runAllTests();
		}
	}
	
	/**
	 * Boat checks run only after the Position checks return "good"; the result is "" when both
	 * pass, otherwise the first failure message.
	 */
	private String runAllTests() {
		String temp = testPositionClass();
		if(!temp.equals("good"))
			return temp;
		temp = testBoatClass();
		if(!temp.equals("good"))
			return temp;
		return "";
	}

	/**
	 * Checks both constructors on all 100 cells: (row, col) is zero-based, while (char, int) takes
	 * a letter and a one-based column, so Position('C', 5) must report rowIndex 2, row 'C',
	 * columnIndex 4 and column 5.
	 */
	private String testPositionClass() {
		char[] rowChars = new char[]{'A','B','C','D','E','F','G','H','I','J'};
		for(int row=0; row<10; row++)
		{
			for(int col=0; col<10; col++)
			{
				Position testPosition = new Position(row, col);
				if(testPosition.rowIndex() != row)
					return "Position Class - Position returns incorrect row index after two integer contructor: Position "+testPosition+"\n\trowIndex() returns = "+testPosition.rowIndex()+"\n\tShould return "+row;
				if(testPosition.row() != rowChars[row])
					return "Position Class - Position returns incorrect row character after two integer contructor: Position "+testPosition+"\n\trow() returns = "+testPosition.row()+"\n\tShould return "+rowChars[row];
				if(testPosition.columnIndex() != col)
					return "Position Class - Position returns incorrect column index after two integer contructor: Position "+testPosition+"\n\tcolIndex() returns = "+testPosition.columnIndex()+"\n\tShould return "+col;
				if(testPosition.column() != col+1)
					return "Position Class - Position returns incorrect column after two integer contructor: Position "+testPosition+"\n\tcolumn() returns = "+testPosition.column()+"\n\tShould return "+(col+1);
			}
		}
		
		for(int row=0; row<10; row++)
		{
			for(int col=0; col<10; col++)
			{
				Position testPosition = new Position(rowChars[row], col+1);
				if(testPosition.rowIndex() != row)
					return "Position Class - Position returns incorrect row index after character-integer contructor: Position "+testPosition+"\n\trowIndex() returns = "+testPosition.rowIndex()+"\n\tShould return "+row;
				if(testPosition.row() != rowChars[row])
					return "Position Class - Position returns incorrect row character after character-integer contructor: Position "+testPosition+"\n\trow() returns = "+testPosition.row()+"\n\tShould return "+rowChars[row];
				if(testPosition.columnIndex() != col)
					return "Position Class - Position returns incorrect column index after character-integer contructor: Position "+testPosition+"\n\tcolIndex() returns = "+testPosition.columnIndex()+"\n\tShould return "+col;
				if(testPosition.column() != col+1)
					return "Position Class - Position returns incorrect column after character-integer contructor: Position "+testPosition+"\n\tcolumn() returns = "+testPosition.column()+"\n\tShould return "+(col+1);
			}
		}
		return "good";
	}
	
	/**
	 * Prints each element's toString followed by a space, then ends the line; a null element
	 * throws NullPointerException.
	 */
	private void printArray(Object[] o)
	{
		for(Object obj : o)
		{
			System.out.print(obj.toString()+" ");
		}
		System.out.println("");
	}
	
	/**
	 * Builds the boat's cells by stepping from b.position() one column per cell for horizontal or
	 * one row per cell for vertical, so a size 3 horizontal boat at (4,4) gives (4,4), (4,5),
	 * (4,6); any other direction repeats the start cell.
	 */
	private Position[] findBoatPos(Boat b)
	{
		Position[] ret = new Position[b.size()];
		ret[0] = b.position();
		int x = 0;
		int y = 0;
		if(b.direction().equalsIgnoreCase("horizontal"))
			x = 1;
		else if(b.direction().equalsIgnoreCase("vertical"))
			y = 1;
		for(int i = 1; i<b.size(); i++)
		{
			ret[i] = new Position(ret[i-1].rowIndex()+y, ret[i-1].columnIndex()+x);
		}
		return ret;
	}
	
	/**
	 * Moves one cell in a compass direction, matching the name case-sensitively; an unknown name
	 * returns the same coordinates, and the result is not kept inside the grid.
	 */
	private Position oneMore(Position pos, String direction)
	{
		int r = pos.rowIndex();
		int c = pos.columnIndex();
		if(direction.equals("north"))
			r--;
		else if(direction.equals("south"))
			r++;
		else if(direction.equals("east"))
			c++;
		else if(direction.equals("west"))
			c--;
		return new Position(r,c);
	}
	
	/**
	 * Lists the cells touching the boat: one past each end plus the cells on both long sides,
	 * without diagonals, giving 2*size+2 entries. A size 2 horizontal boat at (4,4) yields (4,3),
	 * (4,6), (5,4), (3,4), (5,5), (3,5). Any direction other than horizontal is handled as
	 * vertical.
	 */
	private ArrayList<Position> findPosAroundBoat(Boat b)
	{
		ArrayList<Position> around = new ArrayList<Position>();
		Position[] boatPos = findBoatPos(b);
		Position start = boatPos[0];
		Position end = boatPos[b.size()-1];
		int dr = 0;
		int dc = 0;
		if(b.direction().equalsIgnoreCase("horizontal"))
		{
			around.add(oneMore(start, "west"));
			around.add(oneMore(end, "east"));
			dr = 1;
		}
		else
		{
			around.add(oneMore(start, "north"));
			around.add(oneMore(end, "south"));
			dc = 1;
		}
		for(int i = 0; i < b.size();i++)
		{
			int bRow = boatPos[i].rowIndex();
			int bCol = boatPos[i].columnIndex();
			around.add(new Position(bRow+dr, bCol+dc));
			around.add(new Position(bRow-dr, bCol-dc));
		}
		
		return around;
	}
	
	/**
	 * True when at least one array in answer equals b element by element over that array's length.
	 */
	private static boolean alreadyHas(boolean[] b, ArrayList<boolean[]> answer)
	{
		boolean ret = false;
		for(boolean[] a : answer)
		{
			boolean temp = true;
			for(int i = 0; i<a.length; i++)
			{				
				temp = temp && b[i]==a[i]; //if every i is true, temp will be true. Therefore, every i had b[i]==a[i]
			}
			ret = ret||temp; //if at least one a in answer is a complete match with b, ret will be true.
		}
		return ret;
	}
	
	/**
	 * Fixes index startIndex to true and then to false, recursing on the rest, and stores each
	 * finished array at the base case. The j loop repeats that same pair of branches, so identical
	 * patterns reach the base case more than once and alreadyHas keeps a single copy. For size 2
	 * the order is TT, TF, FT, FF.
	 */
	private static void generatePermutations(boolean[] b,int startIndex, int endIndex, ArrayList<boolean[]> answer) 
	{
		if(startIndex == endIndex)
		{
			if(!alreadyHas(b, answer))
				answer.add(b);
		}
		else
			{
			for(int j=startIndex; j<endIndex; j++)
			{
				// Each branch works on its own copy, so the arrays stored in answer stay distinct
				// and unchanged by later branches.
				boolean[] b1 = b.clone();
				b1[startIndex] = true;
				generatePermutations(b1, startIndex+1, endIndex, answer);
				
				boolean[] b2 = b.clone();
				b2[startIndex] = false;
				generatePermutations(b2, startIndex+1, endIndex, answer);
			}
		}
	}
	
	/**
	 * Returns all 2^size true/false patterns; size 0 yields a single empty array.
	 */
	private ArrayList<boolean[]> generatePermutations(int size)
	{
		boolean[] b = new boolean[size];
		ArrayList<boolean[]> answer = new ArrayList<boolean[]>();
		generatePermutations(b, 0, b.length, answer);
		return answer;
	}
	
	private ArrayList<boolean[]> getBoatCombinations(Boat b)
	{
		return generatePermutations(b.size());
	}
	
	/**
	 * Lets each hit pattern begin on a newly constructed boat with the same name, position and
	 * direction, not on the boat hit for the previous pattern.
	 */
	private Boat resetBoat(Boat b)
	{
		return new Boat(b.name(), b.position(), b.direction());
	}
	
	/**
	 * For each of the five boat names in both directions, with the boat at (4,4), checks that
	 * onBoat is true on its cells and false on touching cells. It then hits each pattern of cells
	 * and checks isHit per cell, and that sunk is true only for the all-true pattern. It returns
	 * "good" or the first failure.
	 */
	private String testBoatClass() {
		String[] boats = new String[]{"Submarine","Destroyer","Aircraft Carrier","Cruiser","Battleship"};
		String[] directions = new String[]{"horizontal","vertical"};
		for(int boatType = 0; boatType<boats.length; boatType++)
		{
  			for(int dirType = 0; dirType<directions.length; dirType++)
			{
  				Boat test = new Boat(boats[boatType],new Position(4,4),directions[dirType]);
  				Position[] boatPos = findBoatPos(test);
  				for(Position pos : boatPos)
  				{
  					if(!test.onBoat(pos))
  					{
  						return "Boat Class - "+test.direction()+" "+test.name()+" at position "+pos+" returns incorrect value for onBoat("+pos+")\n\tonBoat returns = "+test.onBoat(pos)+"\n\tShould return true";
  	  				}
  				}
  				ArrayList<Position> aroundBoatPos = findPosAroundBoat(test);
  				for(Position pos : aroundBoatPos)
  				{
  					if(test.onBoat(pos))
  					{
  						return "Boat Class - "+test.direction()+" "+test.name()+" at position "+pos+" returns incorrect value for onBoat("+pos+")\n\tonBoat returns = "+test.onBoat(pos)+"\n\tShould return false";
  	  				}
  				}
  				ArrayList<boolean[]> permutations = getBoatCombinations(test);
  				for(boolean[] combo : permutations)
  				{
  	  	  			// boatPos stays valid after this reassignment because the new boat keeps the
  	  	  			// same start and direction.
  	  	  			test = resetBoat(test);
  	  				for(int i = 0; i<test.size(); i++)
  	  	  			{
  	  	  				if(combo[i])
  	  	  				{
  	  	  					test.hit(boatPos[i]);
  	  	  				}
  	  	  			}
  	  				for(int t = 0; t<test.size(); t++)
  	  	  			{
  	  	  				if(combo[t] != test.isHit(boatPos[t]))
  	  	  				{
  	  	  					return "Boat Class - "+test.direction()+" "+test.name()+" at position "+boatPos[t]+" returns "+test.isHit(boatPos[t])+" for isHit("+boatPos[t]+"). Should be "+combo[t];
  	  	  				}
  	  	  				// Recomputed for each t but always the same value: true only when every
  	  	  				// entry of combo is true.
  	  	  				boolean shouldBeSunk = true;
  	  	  				for(int g = 0; g<combo.length; g++)
  	  	  				{
  	  	  					shouldBeSunk = shouldBeSunk && combo[g];
  	  	  				}
  	  	  				if(shouldBeSunk != test.sunk())
  	  	  				{
  	  	  					return "Boat Class - "+test.direction()+" "+test.name()+" at position "+boatPos[t]+" returns "+test.sunk()+" for sunk(). Should be "+shouldBeSunk;
  	  	  				}
  	  	  			}
  				}
			}
		}
		
		return "good";
	}
	
	/**
	 * Case-insensitive membership test against the listed names.
	 */
	private boolean isRecognized(String test, String[] knowns)
	{
		for(String s : knowns)
		{
			if(test.equalsIgnoreCase(s))
				return true;
		}
		return false;
	}

	public void placeBoat(String boatName, String direction, Position pos) throws Exception {
		String[] boatType = new String[]{"Submarine","Destroyer","Aircraft Carrier","Cruiser","Battleship"};
		String[] directions = new String[]{"horizontal","vertical"};
		// A non-empty reason from the self-check ends the process with status 1 before any
		// placement.
		if(!killSwitchReason.equals(""))
		{
			System.out.println("Problem with "+killSwitchReason);
			System.exit(1);
		}
		else if(!isRecognized(boatName, boatType))
		{
			killSwitchReason = "Unrecognizable boat name: "+boatName;
			System.out.println("Problem with placeBoat - "+killSwitchReason);
			System.exit(1);
		}
		else if(!isRecognized(direction, directions))
		{
			killSwitchReason = "Unrecognizable direction: "+direction;
			System.out.println("Problem with placeBoat - "+killSwitchReason);
			System.exit(1);
		}
		
		// The boat is built before the bounds checks so its size can be used to measure how far it
		// extends.
		Boat myboat = new Boat (boatName, pos, direction);
		if ((pos.rowIndex()<0) || (pos.columnIndex()<0)) {
			throw new Exception("out of grid");
		}
		if(direction.equalsIgnoreCase("vertical")) {
			// The boat covers rows rowIndex to rowIndex+size-1, so a size 3 boat fits at rowIndex
			// 7, ending on row 9, but not at 8, since 3+8 = 11 > 10.
			if(myboat.size()+pos.rowIndex() > 10){
				throw new Exception("out of grid");
		}
			// Every cell is checked before any is written, so an overlapping placement throws with
			// the grid unchanged.
			for(int row = pos.rowIndex(); row < myboat.size()+pos.rowIndex();row++) {
				if(grid[row][pos.columnIndex()] != -1)
				{
					throw new Exception("overlapping");
			}}
			for(int row = pos.rowIndex(); row < myboat.size()+pos.rowIndex(); row++) {
				grid[row][pos.columnIndex()] = boatsplaced;
		}}
		else {
			if(myboat.size()+pos.columnIndex() > 10){
				throw new Exception("out of grid");
		}
			for(int col = pos.columnIndex(); col < myboat.size()+pos.columnIndex();col++) {
				if(grid[pos.rowIndex()][col] != -1)
				{throw new Exception("overlapping");}
			}
			for(int col = pos.columnIndex(); col < myboat.size()+pos.columnIndex(); col++) {
				grid[pos.rowIndex()][col] = boatsplaced; 
		}}
		// Stored at the same index just written into the grid cells, which is how the lookups
		// below find this boat.
		myboats[boatsplaced] = myboat;
		boatsplaced++;
	}
	
/**
 * A shot at an empty cell changes nothing; otherwise the covering boat records the hit.
 */
public void shootAt(Position pos) {
		if ( grid[pos.rowIndex()][pos.columnIndex()] != -1) {
			myboats[grid[pos.rowIndex()][pos.columnIndex()]].hit(pos);
		}
	}
	/**
	 * Returns the board's own array, so changes made by the caller alter this board.
	 */
	public int[][] getGrid() {
		return grid;
	}
	/**
	 * False for an empty cell; otherwise asks the covering boat whether this cell has been hit.
	 */
	public boolean hit(Position pos) {
		if(grid[pos.rowIndex()][pos.columnIndex()] != -1)
		{return myboats[grid[pos.rowIndex()][pos.columnIndex()]].isHit(pos);}
		return false;
	}
	/**
	 * A space marks an empty cell.
	 */
	public char boatInitial(Position pos) {
		if ( grid[pos.rowIndex()][pos.columnIndex()] != -1) {
			return myboats[grid[pos.rowIndex()][pos.columnIndex()]].abbreviation();
		}
		return ' ';
	}
	/**
	 * An empty string marks an empty cell.
	 */
	public String boatName(Position pos) {
		if ( grid[pos.rowIndex()][pos.columnIndex()] != -1) {
			return myboats[grid[pos.rowIndex()][pos.columnIndex()]].name();
		}
		return "";
	}
	/**
	 * Reports whether the whole boat covering the cell is sunk, not just this cell; false when the
	 * cell is empty.
	 */
	public boolean sunk(Position pos) {
		if ( grid[pos.rowIndex()][pos.columnIndex()] != -1) {
			return myboats[grid[pos.rowIndex()][pos.columnIndex()]].sunk();
	}
		return false;
	}
	/**
	 * Checks only the boats placed so far, so it returns true before any boat is placed.
	 */
	public boolean allSunk() {
		for(int i=0;i<boatsplaced;i++)
		{
			if(!myboats[i].sunk())
				return false;
		}
		return true;
	}
	/**
	 * Prints a column header, then for each row its letter followed by " ." for an empty cell or
	 * the covering boat's initial; the j == 10 pass prints nothing beyond the row letter handled
	 * at j == 0.
	 */
	public void printBoatLocations() {
		char[] letters = new char[]{'A','B','C','D','E','F','G','H','I','J'};
		System.out.println("  1 2 3 4 5 6 7 8 9 10");
		for(int i = 0;i<10;i++)
		{
			for(int j=0;j<11;j++)
			{
				if(j==0){System.out.print(letters[i]);}
				if(i<10 && j<10)
				{
					if(grid[i][j]==-1)
					{
						System.out.print(" .");
					}
					else{System.out.print(" "+boatInitial(new Position(i,j)));}
				}
			}
			System.out.println();
		}
		
	}
}
