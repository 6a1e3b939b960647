/*
 * Captures System.out while Print.println prints a string and then a map, restores the stream in
 * finally, and expects one line for each, with the map in its toString form.
 */
package du.loyal.loyalbcgmdb;

import static org.junit.Assert.assertEquals;

import du.loyal.loyalbcgmdb.utils.Print;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.Test;

/** The log helper prints while enabled. */
public class PrintTest {

	@Test
	public void printsMessagesAndMaps() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Print.println("正在加载");
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("path", "bcgm.db");
			Print.println(map);
		} finally {
			System.setOut(out);
		}
		// Carriage returns are dropped, so the check holds on either line separator.
		assertEquals("正在加载\n{path=bcgm.db}\n", printed.toString().replace("\r", ""));
	}
}
