/**
 * Places three boats on a GoodOcean and tries an overlapping one inside try. It then fires three
 * shots, printing each shot's hit, sunk and boat name, and ends by printing whether all are sunk
 * and the board.
 */
public class OceanExample {

	public static void main(String[] args) throws Exception
	{
		GoodOcean ocean = new GoodOcean();
		ocean.placeBoat("Aircraft Carrier", "horizontal", new Position('A', 1));
		ocean.placeBoat("destroyer", "vertical", new Position('C', 3));
		ocean.placeBoat("Submarine", "Horizontal", new Position('J', 8));
		try
		{
			// A vertical cruiser from B3 covers B3 to D3, crossing the destroyer at C3.
			ocean.placeBoat("Cruiser", "vertical", new Position('B', 3));
		}
		catch(Exception e)
		{
			System.out.println("Cruiser at B3 refused: "+e.getMessage());
		}
		Position[] shots = new Position[]{new Position('C', 3), new Position('D', 3), new Position('E', 5)};
		for(Position shot : shots)
		{
			ocean.shootAt(shot);
			System.out.println(shot+": hit "+ocean.hit(shot)+", sunk "+ocean.sunk(shot)+", boat \""+ocean.boatName(shot)+"\"");
		}
		System.out.println("All sunk: "+ocean.allSunk());
		ocean.printBoatLocations();
	}
}
