/*
 * Checks that bad loading input stops with the expected exception and message, using tiny XML
 * files that the helper fichier writes to a temporary folder. A parameters file is tried with two
 * bad dates. Then a SAMPA-grapheme list holding only one phoneme is loaded and used to test
 * relations that name an unknown SAMPA phoneme or claim one SAMPA phoneme twice. Each loader takes
 * a path and a one-slot array, and the result is read from that slot afterwards.
 */
package almeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import exception.PhonemeSAMPADeRelationExistePasDsListePhonemeSAMPA;
import exception.PhonemeSAMPADoubleDsRelation;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.simpleframework.xml.core.PersistenceException;

/**
 * Les erreurs de chargement qui arrêtent le démarrage, sur de petits fichiers écrits par le test.
 */
public class ChargementDesFichiersTest {

	/**
	 * Each test gets a fresh folder that is deleted after it runs, so written files never carry
	 * over between tests.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void unFichierMalFaitArreteLeChargement() throws Exception {
		// une date de forme inconnue, puis une date de bonne forme mais impossible
		for (String date : new String[] { "2026-12-18", "31/02/2026" }) {
			try {
				// The four other file names are filled in, so the date is the only thing the
				// loader can reject.
				Util.chargementDesDonneesDuFichierParametresApplication(fichier("<ParametragesDeLApplication>"
						+ "<Date_du_fichier>" + date + "</Date_du_fichier>"
						+ "<nomFichierReglesDeSAMPAaSAMPA>r.xml</nomFichierReglesDeSAMPAaSAMPA><nomFichierRelation>s.xml</nomFichierRelation>"
						+ "<nomFichierSAMPAGraphemes>p.xml</nomFichierSAMPAGraphemes><nomFichierReglesMorphalouPasAdequation>m.xml</nomFichierReglesMorphalouPasAdequation>"
						+ "</ParametragesDeLApplication>"), new ParametresApplication[1]);
				// Reached only if the load succeeded, which fails the test for that date.
				fail("date refusée attendue : " + date);
			} catch (PersistenceException excep) {
				// The unknown form and the well-formed but impossible day must both give this same
				// message.
				assertEquals("Le format de la date n'est pas bon pour le fichier contenant les paramètres de l'application.", excep.getMessage());
			}
		}

		PhonemesGraphemes[] phonemes = new PhonemesGraphemes[1];
		// The list knows only the phoneme a, so any other SAMPA phoneme named in a relation is
		// unknown.
		Util.chargementDesDonneesDuFichierSAMPAGraphemes(fichier("<ListePhonemesSAMPAGraphemes><Date_du_fichier>18/12/2026</Date_du_fichier>"
				+ "<PhonemesSAMPAGraphemes><phonemeGraphemesCouleur><PhonemeSAMPA>a</PhonemeSAMPA>"
				+ "<Graphemes><string>a</string></Graphemes></phonemeGraphemesCouleur></PhonemesSAMPAGraphemes></ListePhonemesSAMPAGraphemes>"), phonemes);

		// The simplified a groups SAMPA a and A, and A is absent from the list above, so
		// creerPhonemesSAMPASimplifiesGraphemes must throw and name A.
		RelationsSAMPASimplifiesEtSAMPAs inconnu = relations("<relationSAMPASimplifieEtSAMPAs><phonemeSAMPASimplifie>a</phonemeSAMPASimplifie>"
				+ "<phonemesSAMPA><string>a</string><string>A</string></phonemesSAMPA><couleur>red</couleur></relationSAMPASimplifieEtSAMPAs>");
		try {
			Util.creerPhonemesSAMPASimplifiesGraphemes(inconnu, phonemes[0], new PhonemesGraphemes(), new HashMap<String, String>());
			fail("phonème inconnu attendu");
		} catch (PhonemeSAMPADeRelationExistePasDsListePhonemeSAMPA excep) {
			assertTrue(excep.getMessage(), excep.getMessage().startsWith("Le phoneme SAMPA A n'existe pas"));
		}

		// Two relations, for the simplified a and A, both claim SAMPA a, so building the
		// SAMPA-to-simplified map must reject a as appearing twice.
		RelationsSAMPASimplifiesEtSAMPAs enDouble = relations("<relationSAMPASimplifieEtSAMPAs><phonemeSAMPASimplifie>a</phonemeSAMPASimplifie>"
				+ "<phonemesSAMPA><string>a</string></phonemesSAMPA><couleur>red</couleur></relationSAMPASimplifieEtSAMPAs>"
				+ "<relationSAMPASimplifieEtSAMPAs><phonemeSAMPASimplifie>A</phonemeSAMPASimplifie>"
				+ "<phonemesSAMPA><string>a</string></phonemesSAMPA><couleur>blue</couleur></relationSAMPASimplifieEtSAMPAs>");
		Map<String, String> dict = new HashMap<String, String>();
		try {
			Util.creerDictClefSAMPAValeurSAMPASimplifie(enDouble, dict);
			fail("phonème double attendu");
		} catch (PhonemeSAMPADoubleDsRelation excep) {
			assertEquals("Le phonemeSAMPA suivant: a existe deux fois dans le fichier relation.", excep.getMessage());
		}
	}

	/**
	 * Wraps the given relation elements in the root element, a date and the list element, loads
	 * the result and returns it.
	 */
	private RelationsSAMPASimplifiesEtSAMPAs relations(String contenu) throws Exception {
		RelationsSAMPASimplifiesEtSAMPAs[] relations = new RelationsSAMPASimplifiesEtSAMPAs[1];
		Util.chargementDesDonneesDuFichierRelation(fichier("<Liste_des_relations_entre_SAMPASimplifies_et_SAMPAs><Date_du_fichier>18/12/2026</Date_du_fichier>"
				+ "<RelationsSAMPASimplifiesEtSAMPAs>" + contenu + "</RelationsSAMPASimplifiesEtSAMPAs></Liste_des_relations_entre_SAMPASimplifies_et_SAMPAs>"), relations);
		return relations[0];
	}

	/**
	 * Each call creates a new, uniquely named file, so several files in one test never overwrite
	 * one another.
	 */
	private String fichier(String contenu) throws Exception {
		File fichier = dossier.newFile();
		Files.writeString(fichier.toPath(), contenu);
		return fichier.getPath();
	}
}
