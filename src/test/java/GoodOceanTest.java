/*
 * Tests GoodOcean only through its public calls: the reported grid, refused placements, shots,
 * cell lookups and the printed board. Each test builds a fresh ocean. The placements with an
 * unknown name or direction run in a child JVM through this class's main, because the test expects
 * them to end that process with status 1.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

public class GoodOceanTest {

	/**
	 * Run in a child JVM by the exit test, since placeBoat ends the program on an unknown name
	 * or direction.
	 */
	public static void main(String[] args) throws Exception
	{
		// The name and direction come from the command line, and the start cell is A1.
		new GoodOcean().placeBoat(args[0], args[1], new Position(0, 0));
	}

	@Test
	public void newOceanHasAnEmptyGrid()
	{
		for(int[] row : new GoodOcean().getGrid())
		{
			for(int cell : row)
				assertEquals(-1, cell);
		}
	}

	@Test
	public void placedBoatHoldsItsIndexInItsCells() throws Exception
	{
		GoodOcean ocean = new GoodOcean();
		// The destroyer, placed first, should fill A1 and B1 with index 0. The carrier fills J6 to
		// J10 with index 1, and J5 just before it stays -1.
		ocean.placeBoat("destroyer", "VERTICAL", new Position('A', 1));
		ocean.placeBoat("Aircraft Carrier", "Horizontal", new Position('J', 6));
		int[][] grid = ocean.getGrid();
		assertEquals(0, grid[0][0]);
		assertEquals(0, grid[1][0]);
		assertEquals(-1, grid[2][0]);
		assertEquals(-1, grid[9][4]);
		for(int col = 5; col<10; col++)
			assertEquals(1, grid[9][col]);
	}

	@Test
	public void refusedBoatLeavesTheGridUnchanged() throws Exception
	{
		GoodOcean ocean = new GoodOcean();
		// Both end exactly on the edge, at row J and at column 10.
		ocean.placeBoat("Cruiser", "vertical", new Position(7, 0));
		ocean.placeBoat("Destroyer", "horizontal", new Position(0, 8));
		// Each row is cloned so the snapshot shares no row array with what getGrid returns.
		int[][] before = new int[10][];
		for(int i = 0; i<10; i++)
			before[i] = ocean.getGrid()[i].clone();
		assertRefused("out of grid", ocean, "Submarine", "horizontal", new Position(-1, 0));
		assertRefused("out of grid", ocean, "Submarine", "vertical", new Position(0, -1));
		// A battleship needs 4 cells, so starting at index 7 it would reach index 10, one past the
		// edge.
		assertRefused("out of grid", ocean, "Battleship", "vertical", new Position(7, 5));
		assertRefused("out of grid", ocean, "Battleship", "horizontal", new Position(5, 7));
		// These cross the cruiser at row index 7 and the destroyer at column index 8.
		assertRefused("overlapping", ocean, "Battleship", "vertical", new Position(6, 0));
		assertRefused("overlapping", ocean, "Submarine", "horizontal", new Position(0, 6));
		assertArrayEquals(before, ocean.getGrid());
	}

	private static void assertRefused(String message, GoodOcean ocean, String name, String direction, Position pos)
	{
		Exception e = assertThrows(Exception.class, () -> ocean.placeBoat(name, direction, pos));
		assertEquals(message, e.getMessage());
	}

	@Test
	public void unknownBoatNameOrDirectionEndsTheProgram() throws Exception
	{
		assertExits("Problem with placeBoat - Unrecognizable boat name: Canoe", "Canoe", "horizontal");
		assertExits("Problem with placeBoat - Unrecognizable direction: diagonal", "Cruiser", "diagonal");
	}

	private static void assertExits(String message, String name, String direction) throws Exception
	{
		String java = System.getProperty("java.home")+"/bin/java";
		// The child runs with the same java and class path. Its stderr is merged into stdout, so
		// the message is caught from either stream.
		Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "GoodOceanTest", name, direction).redirectErrorStream(true).start();
		// Reading all the output before waitFor keeps the child from blocking on a full pipe.
		String printed = new String(child.getInputStream().readAllBytes());
		assertEquals(1, child.waitFor());
		assertEquals(message, printed.trim());
	}

	@Test
	public void shotsHitAndSinkBoats() throws Exception
	{
		GoodOcean ocean = new GoodOcean();
		ocean.placeBoat("Destroyer", "vertical", new Position('B', 2));
		ocean.placeBoat("Submarine", "horizontal", new Position('E', 4));
		Position empty = new Position('A', 1);
		Position b2 = new Position('B', 2);
		Position c2 = new Position('C', 2);
		ocean.shootAt(empty);
		assertFalse(ocean.hit(empty));
		assertFalse(ocean.sunk(empty));
		ocean.shootAt(b2);
		assertTrue(ocean.hit(b2));
		assertFalse(ocean.hit(c2));
		assertFalse(ocean.sunk(b2));
		ocean.shootAt(c2);
		assertTrue(ocean.sunk(b2));
		assertFalse(ocean.allSunk());
		// E4, E5 and E6 are the submarine's three cells.
		for(int col = 4; col<7; col++)
			ocean.shootAt(new Position('E', col));
		assertTrue(ocean.allSunk());
	}

	@Test
	public void cellShowsItsBoatInitialAndName() throws Exception
	{
		GoodOcean ocean = new GoodOcean();
		ocean.placeBoat("battleship", "horizontal", new Position('C', 3));
		// C3 to C6 are the battleship's four cells. The initial is upper case while the name keeps
		// its lower case, and C7 is one past the end.
		assertEquals('B', ocean.boatInitial(new Position('C', 6)));
		assertEquals("battleship", ocean.boatName(new Position('C', 6)));
		assertEquals(' ', ocean.boatInitial(new Position('C', 7)));
		assertEquals("", ocean.boatName(new Position('C', 7)));
	}

	@Test
	public void boardShowsInitialsAtBoatCells() throws Exception
	{
		GoodOcean ocean = new GoodOcean();
		ocean.placeBoat("Cruiser", "vertical", new Position('H', 10));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is restored in finally, so a failure does not leave later tests printing into
		// the buffer.
		System.setOut(new PrintStream(printed));
		try
		{
			ocean.printBoatLocations();
		}
		finally
		{
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\\R");
		// One header line and ten row lines; the vertical cruiser fills H10, I10 and J10.
		assertEquals(11, lines.length);
		assertEquals("  1 2 3 4 5 6 7 8 9 10", lines[0]);
		assertEquals("A . . . . . . . . . .", lines[1]);
		assertEquals("G . . . . . . . . . .", lines[7]);
		assertEquals("H . . . . . . . . . C", lines[8]);
		assertEquals("J . . . . . . . . . C", lines[10]);
	}
}
