// Stand-in of the Bukkit API (not the real Bukkit): colour codes.
package org.bukkit;

public final class ChatColor {

	/** Turns altChar followed by a colour or format code into the § form: "&6a" becomes "§6a". */
	public static String translateAlternateColorCodes(char altChar, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == altChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(c[i + 1]) >= 0) {
				c[i] = '§';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
