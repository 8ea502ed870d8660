/*
 * Drives the real main window on the Swing thread with the delivered data files. It checks the
 * joined phoneme data at startup, the HTML file filter with a cancelled choice, and the colouring
 * run. Colouring tests first start a local HTTP server that reads the word lexicon, and point
 * EcranPremier.adresseDuSite at it. Buttons are clicked through cliquer, which closes each dialog
 * that opens and returns the messages shown. Written pages are checked by extracting spans from
 * the HTML.
 */
package lorvoBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import almeMex.PhonemeGraphemesCouleur;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import morphalou.ServeurMorphalou;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Les trois tâches de l'application, lancée depuis la racine du dépôt avec les fichiers livrés
 * (sous Xvfb) ; le site Morphalou est remplacé par son bouchon de stubs/.
 */
public class EcranPremierTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private EcranPremier ecran;
	private HttpServer bouchon;

	/**
	 * Runs after each test. bouchon is null in tests that never start the server, and the window
	 * is disposed on the Swing thread.
	 */
	@After
	public void fermer() throws Exception {
		if (bouchon != null) bouchon.stop(0);
		if (ecran != null) SwingUtilities.invokeAndWait(ecran::dispose);
	}

	@Test
	public void leDemarrageJointLesFichiersEtMontreLaFenetre() throws Exception {
		demarrer();
		assertEquals("a", ecran.getDictClefSAMPAValeurSAMPASimplifie().get("A"));
		Map<String, PhonemeGraphemesCouleur> simplifies = ecran.getPhonemesSAMPASimplifiesGraphemes().getDictClefPhonemeValeurphonemeGraphemes();
		assertTrue(simplifies.get("a").getListGraphemes().contains("â"));
		PhonemeGraphemesCouleur wa = simplifies.get("wa");
		assertTrue(wa.getListGraphemes().contains("oi"));
		// wa has two colours, orange below and lightgreen above, each turned into a class name
		// through the colour-name map.
		assertEquals(ecran.getDictClefCouleurValeurNomCouleur().get("orange"), wa.getNomCouleurBas());
		assertEquals(ecran.getDictClefCouleurValeurNomCouleur().get("lightgreen"), wa.getNomCouleurHaut());
		assertTrue(ecran.isShowing() && ecran.getZoneDeTexte().isShowing());
		assertTrue(bouton("Choisir le nom du fichier").isShowing() && bouton("Mise en couleur").isShowing());
	}

	@Test
	public void leChoixDuFichierNeMontreQueLeHTMLEtSonAnnulationLEfface() throws Exception {
		demarrer();
		FileFilter filtre = ecran.getFcChercherFichier().getFileFilter();
		assertTrue(filtre.accept(new File("a.html")));
		// An upper-case extension is expected to pass too, and directories always pass so the user
		// can browse into them.
		assertTrue(filtre.accept(new File("b.HTM")));
		assertTrue(filtre.accept(dossier.getRoot()));
		assertFalse(filtre.accept(new File("c.txt")));

		ecran.getFcChercherFichier().setSelectedFile(new File(dossier.getRoot(), "page.html"));
		// cliquer cancels the chooser, so the only message is the no-name one and the preset
		// selection is cleared.
		assertEquals(List.of("Vous n'avez pas choisi de nom de fichier."), cliquer(bouton("Choisir le nom du fichier")));
		assertNull(ecran.getFcChercherFichier().getSelectedFile());
	}

	@Test
	public void laMiseEnCouleurEcritChaqueMotEnCouleur() throws Exception {
		demarrerAvecLeBouchon();
		// le point du dossier n'est pas l'extension du nom choisi
		File pages = dossier.newFolder("mes.pages");
		ecran.getFcChercherFichier().setSelectedFile(new File(pages, "page"));
		ecran.getZoneDeTexte().setText("Le chat mange un mauvais gâteau.\nL'oiseau chante, mon cœur aussi !");
		for (String message : cliquer(bouton("Mise en couleur"))) {
			assertFalse(message, message.contains("problèmes"));
		}

		String page = Files.readString(new File(pages, "page.html").toPath());
		// Each line of text gets its own numbered blocks. Only spans that are not white are kept,
		// so for example Le splits into L and e.
		assertEquals("L|e|ch|at|m|an|ge|un|m|au|v|ais|g|â|te|au", morceauxEnCouleur(page, "bloc_dessous1"));
		// The apostrophe stays attached to L and is written as the HTML entity &#39;.
		assertEquals("L&#39;|oi|se|au|ch|an|te|m|on|c|œu|r|au|ss|i", morceauxEnCouleur(page, "bloc_dessous2"));
		assertEquals(morceauxEnCouleur(page, "bloc_dessous1"), morceauxEnCouleur(page, "bloc_dessus1"));
		// "au" de mauvais (m O v E) a la couleur de o, par la règle de SAMPA à SAMPA
		assertTrue(page.contains("<span class=\"" + ecran.getDictClefCouleurValeurNomCouleur().get("deepskyblue") + "\">au</span><span class=\"" + ecran.getDictClefCouleurValeurNomCouleur().get("thistle") + "\">v"));
		// oi belongs to wa, whose lower and upper colours differ, so its class must differ between
		// the two blocks of line two.
		assertNotEquals(classeDe(page, "bloc_dessous2", "oi"), classeDe(page, "bloc_dessus2", "oi"));
	}

	@Test
	public void laMiseEnCouleurSignaleSesProblemes() throws Exception {
		demarrerAvecLeBouchon();
		JButton colorier = bouton("Mise en couleur");
		ecran.getZoneDeTexte().setText("chat");
		assertEquals(List.of("Il faut introduire tout d'abord un nom de fichier."), cliquer(colorier));

		File page = new File(dossier.getRoot(), "page.htm");
		ecran.getFcChercherFichier().setSelectedFile(page);
		ecran.getZoneDeTexte().setText(" \n ");
		assertEquals(List.of("Il n'y a pas de mot à mettre en couleur."), cliquer(colorier));

		ecran.getZoneDeTexte().setText("chat xyzzy");
		List<String> messages = cliquer(colorier);
		assertEquals(1, messages.size());
		assertTrue(messages.get(0), messages.get(0).contains("La phonétique de xyzzy n'existe pas."));
		// The unknown word is still written, in white, and it is reported in a single message.
		assertTrue(Files.readString(page.toPath()).contains("<span class=\"white\">xyzzy</span>"));

		bouchon.stop(0);
		messages = cliquer(colorier);
		assertTrue(messages.get(0), messages.get(0).startsWith("Il n'a pas été possible de se connecter"));
	}

	private void demarrer() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ecran = new EcranPremier();
			ecran.setVisible(true);
		});
	}

	private void demarrerAvecLeBouchon() throws Exception {
		bouchon = ServeurMorphalou.demarrer(0);
		EcranPremier.adresseDuSite = "http://127.0.0.1:" + bouchon.getAddress().getPort() + "/morphologie/";
		demarrer();
	}

	/**
	 * Searches the window's whole component tree and fails the test if no button has exactly this
	 * text.
	 */
	private JButton bouton(String texte) {
		for (JButton bouton : composants(ecran, JButton.class)) {
			if (bouton.getText().equals(texte)) return bouton;
		}
		throw new AssertionError("pas de bouton " + texte);
	}

	/**
	 * Clique le bouton comme l'utilisateur ; chaque boîte de dialogue qui s'ouvre est fermée (le
	 * choix de fichier est annulé) et les messages affichés sont rendus.
	 */
	private static List<String> cliquer(JButton bouton) throws Exception {
		List<String> messages = new ArrayList<>();
		CountDownLatch fini = new CountDownLatch(1);
		// The click runs later on the Swing thread so that this thread stays free. A modal dialog
		// keeps doClick from returning until the dialog is closed, so the latch opens only after
		// every dialog is gone.
		SwingUtilities.invokeLater(() -> {
			bouton.doClick();
			fini.countDown();
		});
		// Every 50 ms, shown dialogs are scanned on the Swing thread. Option-pane messages are
		// recorded in order and their window is closed, and file choosers are cancelled.
		while (!fini.await(50, TimeUnit.MILLISECONDS)) {
			SwingUtilities.invokeAndWait(() -> {
				for (Window fenetre : Window.getWindows()) {
					if (!(fenetre instanceof JDialog) || !fenetre.isShowing()) continue;
					for (JOptionPane message : composants(fenetre, JOptionPane.class)) {
						messages.add(String.valueOf(message.getMessage()));
						fenetre.dispose();
					}
					for (JFileChooser choix : composants(fenetre, JFileChooser.class)) {
						choix.cancelSelection();
					}
				}
			});
		}
		return messages;
	}

	private static <T> List<T> composants(Container conteneur, Class<T> type) {
		List<T> trouves = new ArrayList<>();
		for (Component composant : conteneur.getComponents()) {
			if (type.isInstance(composant)) trouves.add(type.cast(composant));
			if (composant instanceof Container) trouves.addAll(composants((Container) composant, type));
		}
		return trouves;
	}

	/** Les morceaux de mots en couleur (pas en blanc) du bloc, séparés par "|". */
	private static String morceauxEnCouleur(String page, String bloc) {
		StringBuilder morceaux = new StringBuilder();
		// For spans with classes white, couleur1 and couleur2 holding a space, L and e, the result
		// is L|e. Any class other than white that does not start with couleur fails the test.
		Matcher span = Pattern.compile("<span class=\"([^\"]+)\">([^<]*)</span>").matcher(contenu(page, bloc));
		while (span.find()) {
			if (span.group(1).equals("white")) continue;
			assertTrue(span.group(1).startsWith("couleur"));
			morceaux.append(morceaux.length() == 0 ? "" : "|").append(span.group(2));
		}
		return morceaux.toString();
	}

	private static String classeDe(String page, String bloc, String morceau) {
		// Returns the class of the first span in the block whose text is exactly morceau.
		Matcher span = Pattern.compile("<span class=\"([^\"]+)\">" + morceau + "</span>").matcher(contenu(page, bloc));
		assertTrue(span.find());
		return span.group(1);
	}

	private static String contenu(String page, String bloc) {
		// This is a reluctant match up to the first closing div, and without DOTALL the block's
		// content must lie on a single line.
		Matcher div = Pattern.compile("<div id=\"" + bloc + "\" >(.*?)</div>").matcher(page);
		assertTrue(bloc, div.find());
		return div.group(1);
	}
}
