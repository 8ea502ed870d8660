package morphalou;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Bouchon (stand-in) du site Morphalou, pour les essais et les tests : ce n'est pas le site.
 * Il répond sur 127.0.0.1 à l'adresse http://127.0.0.1:port/morphologie/ suivie du mot encodé
 * en UTF-8, à partir du petit lexique stubs/morphalou/lexique.txt (chemin relatif au dossier de
 * lancement). Pour chaque entrée de cette forme (comparée en minuscules), la page contient la
 * catégorie (NVERB ou VERB) et la forme suivie de ', puis la phonétique SAMPA dans le <td>
 * suivant. Comme le site, il ne prend pas "œ" : son lexique écrit "oe".
 * Lancement : java stubs/morphalou/ServeurMorphalou.java 8080
 */
public class ServeurMorphalou {

	static final String CHEMIN = "/morphologie/";

	public static void main(String[] args) throws IOException {
		HttpServer serveur = demarrer(Integer.parseInt(args[0]));
		System.out.println("Bouchon Morphalou : http://127.0.0.1:" + serveur.getAddress().getPort() + CHEMIN);
	}

	/**
	 * Démarre le bouchon ; le port 0 en prend un libre.
	 */
	public static HttpServer demarrer(int port) throws IOException {
		List<String> lexique = Files.readAllLines(Path.of("stubs", "morphalou", "lexique.txt"), StandardCharsets.UTF_8);
		HttpServer serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		serveur.createContext(CHEMIN, echange -> repondre(echange, lexique));
		serveur.start();
		return serveur;
	}

	private static void repondre(HttpExchange echange, List<String> lexique) throws IOException {
		String mot = URLDecoder.decode(echange.getRequestURI().getRawPath().substring(CHEMIN.length()), StandardCharsets.UTF_8)
				.toLowerCase().replace("œ", "oe");
		StringBuilder page = new StringBuilder("<html><body><table>\n");
		for (String ligne : lexique) {
			String[] champs = ligne.split(";");
			if (!ligne.startsWith("#") && champs.length == 3 && champs[0].equals(mot)) {
				page.append("<tr><td>").append(champs[1]).append(' ').append(champs[0]).append("'</td><td>")
						.append(champs[2]).append("</td></tr>\n");
			}
		}
		page.append("</table></body></html>\n");
		byte[] octets = page.toString().getBytes(StandardCharsets.UTF_8);
		echange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		echange.sendResponseHeaders(200, octets.length);
		try (OutputStream sortie = echange.getResponseBody()) {
			sortie.write(octets);
		}
	}

}
