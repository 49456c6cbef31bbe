package gameserver;

/*
 * Stand-in for the game server's more-apps service (more.do) and its game icons, answering from the
 * catalogue file (games.xml):
 *   more.do?method=getGameInfo&lang=L&gameStr=id,version;id,version...  answers, in catalogue order,
 *       the games of language L that the app lacks or holds at an older version, and, for the ids
 *       it sent, the games removed from the catalogue (version -1):
 *       <games><game gameid="ID" version="yyyyMMddHH"><name>..</name><remark>..</remark>
 *       <icon>/icons/ID.png</icon><downurl>..</downurl><moreurl>..</moreurl><sequence>N</sequence>
 *       <lang>L</lang></game><game gameid="ID" version="-1"/></games>
 *       (no whitespace between elements: the app reads the children by position);
 *   icons/ID.png  a 48x48 PNG filled with the game's colour.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class MoreAppsService implements HttpHandler {

	static final String ICON_PATH = "/mobsrv/icons/";

	private final NodeList mGames;

	MoreAppsService(String catalogue) throws IOException {
		try {
			mGames = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(catalogue))
					.getElementsByTagName("game");
		} catch (Exception e) {
			throw new IOException("catalogue " + catalogue + ": " + e, e);
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.startsWith(ICON_PATH)) {
			Element game = game(path.substring(ICON_PATH.length()).replaceFirst("\\.png$", ""));
			if (game == null || game.getAttribute("colour").isEmpty()) {
				GameServer.reply(ex, 404, "no icon");
				return;
			}
			BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
			int rgb = Integer.parseInt(game.getAttribute("colour"), 16);
			for (int y = 0; y < 48; y++)
				for (int x = 0; x < 48; x++)
					img.setRGB(x, y, rgb);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			GameServer.reply(ex, 200, "image/png", png.toByteArray());
			return;
		}
		Map<String, String> q = GameServer.query(ex);
		if (!"getGameInfo".equals(q.get("method")) || q.get("lang") == null) {
			GameServer.reply(ex, 400, "unknown method");
			return;
		}
		// the versions the app holds
		Map<String, Long> held = new HashMap<String, Long>();
		String gameStr = q.get("gameStr");
		for (String pair : gameStr == null ? new String[0] : gameStr.split(";")) {
			String[] f = pair.split(",");
			if (f.length == 2 && f[1].matches("-?\\d+"))
				held.put(f[0], Long.parseLong(f[1]));
		}
		StringBuilder xml = new StringBuilder("<games>");
		for (int i = 0; i < mGames.getLength(); i++) {
			Element g = (Element) mGames.item(i);
			String id = g.getAttribute("gameid");
			long version = Long.parseLong(g.getAttribute("version"));
			if (!q.get("lang").equals(g.getAttribute("lang")))
				continue;
			if (version == -1) {
				if (held.containsKey(id))
					xml.append("<game gameid=\"").append(esc(id)).append("\" version=\"-1\"/>");
			} else if (!held.containsKey(id) || held.get(id) < version) {
				xml.append("<game gameid=\"").append(esc(id)).append("\" version=\"").append(version).append("\">");
				xml.append("<name>").append(esc(g.getAttribute("name"))).append("</name>");
				xml.append("<remark>").append(esc(g.getAttribute("remark"))).append("</remark>");
				xml.append("<icon>/icons/").append(esc(id)).append(".png</icon>");
				xml.append("<downurl>").append(esc(g.getAttribute("downurl"))).append("</downurl>");
				xml.append("<moreurl>").append(esc(g.getAttribute("moreurl"))).append("</moreurl>");
				xml.append("<sequence>").append(esc(g.getAttribute("sequence"))).append("</sequence>");
				xml.append("<lang>").append(esc(g.getAttribute("lang"))).append("</lang></game>");
			}
		}
		xml.append("</games>");
		GameServer.reply(ex, 200, "text/xml; charset=UTF-8", xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	private Element game(String id) {
		for (int i = 0; i < mGames.getLength(); i++)
			if (((Element) mGames.item(i)).getAttribute("gameid").equals(id))
				return (Element) mGames.item(i);
		return null;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
