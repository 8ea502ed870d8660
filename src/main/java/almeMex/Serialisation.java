package almeMex;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.Persister;

/**
 * Lecture des fichiers XML.
 */
public class Serialisation {

	/**
	 * Lit le fichier XML en un objet "ParametresApplication"
	 * place dans tableauParametresApplication[0]
	 * @throws PersistenceException 
	 * @throws Exception 
	 */
	public static void creerTableauParametresApplication(String nomFichier, ParametresApplication[] tableauParametresApplication) throws PersistenceException, Exception {
		// The result goes into slot 0 of the caller's array, which must have length at least 1. A
		// failed read throws before the slot is written.
		ParametresApplication parametresApplication = new ParametresApplication();
			Serializer serializer = new Persister();
			File source = new File(nomFichier);
			// Simple runs the @Validate method here, so a bad date surfaces as
			// PersistenceException.
			parametresApplication = lire(serializer, ParametresApplication.class, source);
		tableauParametresApplication[0]=parametresApplication;
	}

	/**
	 * Lit le fichier XML en un objet PhonemesGraphemes
	 * place dans tableauDunPhonemesSAMPAGraphemes[0]
	 * @throws PersistenceException 
	 */
	public static void creerTableauGraphemesPhonemesSAMPA(String nomFichier, PhonemesGraphemes[] tableauDunPhonemesSAMPAGraphemes) throws PersistenceException, Exception  {
		Serializer serializer = new Persister();
		File source = new File(nomFichier);
		// Reading goes through setListPhonemeGraphemes, so the returned object is already sorted
		// and its phoneme map is built.
		PhonemesGraphemes phonemesSAMPAGraphemes = lire(serializer,
				PhonemesGraphemes.class, source);
			tableauDunPhonemesSAMPAGraphemes[0] = phonemesSAMPAGraphemes;

	}

	/**
	 * Lit le fichier XML en un objet RelationsSAMPASimplifiesEtSAMPAs
	 * place dans relationsSAMPASimplifiesEtSAMPAs[0]
	 * @throws PersistenceException 
	 */
	public static void creerTableauSAMPASimplifieSAMPAs(String nomFichier, RelationsSAMPASimplifiesEtSAMPAs[] relationsSAMPASimplifiesEtSAMPAs) throws PersistenceException, Exception  {
		Serializer serializer = new Persister();
		File source = new File(nomFichier);

		relationsSAMPASimplifiesEtSAMPAs[0] = lire(serializer,
				RelationsSAMPASimplifiesEtSAMPAs.class, source);
	
	}

	/**
	 * Simple rend l'exception d'une méthode @Validate dans une InvocationTargetException :
	 * on relance l'exception d'origine, pour que son message soit affiché.
	 */
	private static <T> T lire(Serializer serializer, Class<T> classe, File source) throws Exception {
		try {
			return serializer.read(classe, source);
		} catch (InvocationTargetException excep) {
			throw (Exception) excep.getCause();
		}
	}

}
