/*
 * Loads one SAMPA-to-SAMPA rule from a written file and checks that both of its actions rewrite
 * the phoneme S, not the a that the condition tests, and that items not marked as words are left
 * unchanged.
 */
package almeMex;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Une règle dont le LePhoneme de l'action diffère de sa condition.
 */
public class SocupeReglesDeSAMPAaSAMPATest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void lActionRemplaceSonPropreLePhoneme() throws Exception {
		File fichier = dossier.newFile("regles.xml");
		// The rule asks whether the phonetics holds a and the spelling holds at. The yes-branch
		// turns S into s, and the no-branch turns S into k.
		Files.writeString(fichier.toPath(), "<ListeReglesDeSAMPAaSAMPA><Date_du_fichier>18/12/2026</Date_du_fichier><ReglesDeSAMPAaSAMPA>"
				+ "<regleDeSAMPAaSAMPA><YaTilDansLaPhonetiqueLePhoneme>a</YaTilDansLaPhonetiqueLePhoneme>"
				+ "<YaTilDansOrthographeDuMotUnDesGraphemeSuivants><string>at</string></YaTilDansOrthographeDuMotUnDesGraphemeSuivants>"
				+ "<SiOui><LePhoneme>S</LePhoneme><EstRemplacePar>s</EstRemplacePar></SiOui>"
				+ "<SiNon><LePhoneme>S</LePhoneme><EstRemplacePar>k</EstRemplacePar></SiNon>"
				+ "</regleDeSAMPAaSAMPA></ReglesDeSAMPAaSAMPA></ListeReglesDeSAMPAaSAMPA>");
		SocupeReglesDeSAMPAaSAMPA regles = new SocupeReglesDeSAMPAaSAMPA(fichier.getPath());

		// chat contains at and its phonetics contain a, so the yes-branch gives s a. chose has no
		// a, so the no-branch gives k o z.
		UneTranscriptionEnCouleurUnMot oui = mot("chat", "S a", true);
		UneTranscriptionEnCouleurUnMot non = mot("chose", "S o z", true);
		// Same text as oui, but marked as not a word, so it must stay S a.
		UneTranscriptionEnCouleurUnMot separateur = mot("chat", "S a", false);
		regles.transformerDeSAMPAaSAMPA(List.of(oui, non, separateur), new StringBuffer());

		assertEquals("s a", oui.getPhonetiqueSAMPA());
		assertEquals("k o z", non.getPhonetiqueSAMPA());
		assertEquals("S a", separateur.getPhonetiqueSAMPA());
	}

	private static UneTranscriptionEnCouleurUnMot mot(String orthographe, String phonetique, boolean estCeUnMot) {
		UneTranscriptionEnCouleurUnMot mot = new UneTranscriptionEnCouleurUnMot();
		mot.setOrthographeMot(orthographe);
		mot.setPhonetiqueSAMPA(phonetique);
		mot.setEstCeUnMot(estCeUnMot);
		return mot;
	}
}
