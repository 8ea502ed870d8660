/*
 * Loads a list of SAMPA-to-SAMPA rewrite rules from an XML file once, using Simple XML's
 * Persister, and applies them to word tokens. For each word, every rule runs in list order on the
 * word's current SAMPA string. A rule tests a regex on the SAMPA string and one combined regex on
 * the spelling. It then applies either its "yes" replacement or its optional "no" replacement.
 * Each rule sees the output of the rules before it, so the order of rules in the file changes the
 * results.
 */
package almeMex;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.Persister;

public class SocupeReglesDeSAMPAaSAMPA {
	
	/**
	 * Filled once by the constructor and reused for every call to transformerDeSAMPAaSAMPA.
	 */
	private ReglesDeSAMPAaSAMPA reglesDeSAMPAaSAMPA;
	
	/**
	 * Reads the whole rule file eagerly, so a missing file or malformed XML makes construction
	 * throw and no instance is returned.
	 */
	public SocupeReglesDeSAMPAaSAMPA(String nomFichier) throws PersistenceException,Exception {
		Serializer serializer = new Persister();   
        File source = new File(nomFichier);
        reglesDeSAMPAaSAMPA = serializer.read(ReglesDeSAMPAaSAMPA.class, source);         
	}
	
	
	/**
	 * Changes the SAMPA strings of the listed tokens in place; messageErreur is not written here,
	 * and tokens flagged as non-words are skipped.
	 */
	public void  transformerDeSAMPAaSAMPA(List<UneTranscriptionEnCouleurUnMot> listeDeMotsEtSeparateursDuText,StringBuffer messageErreur) {
	
		Iterator<UneTranscriptionEnCouleurUnMot> iterUneTranscriptionEnCouleurUnMot=listeDeMotsEtSeparateursDuText.iterator();
		Iterator<RegleDeSAMPAaSAMPA> iterRegleDeSAMPAaSAMPA;
		
		Pattern pConditionSurSAMPA;
		Pattern pConditionSurOrtho;
		
		boolean bConditionSurSampa;
		String sMotifSurOrtho="";
		Matcher mConditionSurOrtho;
		Matcher mActionSiOui;
		Matcher mActionSiNon;

		
		while (iterUneTranscriptionEnCouleurUnMot.hasNext()) {
			UneTranscriptionEnCouleurUnMot uneTranscriptionEnCouleurUnMot=iterUneTranscriptionEnCouleurUnMot.next();
			if (uneTranscriptionEnCouleurUnMot.getEstCeUnMot()==false) continue;
			iterRegleDeSAMPAaSAMPA =reglesDeSAMPAaSAMPA.getListeReglesDeSAMPAaSAMPA().iterator(); 
			while (iterRegleDeSAMPAaSAMPA.hasNext()) {
				RegleDeSAMPAaSAMPA regleDeSAMPAaSAMPA=iterRegleDeSAMPAaSAMPA.next();
				// Rule patterns are compiled again for each word and rule pair, and an invalid
				// regex throws PatternSyntaxException out of this method.
				pConditionSurSAMPA=Pattern.compile(regleDeSAMPAaSAMPA.getConditionSurSAMPA());
				Matcher mConditionSurSAMPA = pConditionSurSAMPA.matcher(uneTranscriptionEnCouleurUnMot.getPhonetiqueSAMPA());
				// find() accepts a match anywhere in the SAMPA string, not only a match of the
				// whole string.
				bConditionSurSampa=mConditionSurSAMPA.find();
				// les conditions sur l'orthographe sont reunies en une alternative
				sMotifSurOrtho="";
				// The spelling conditions are joined with "|", e.g. "^ch" and "qu" become
				// "^ch|qu", which matches a spelling containing either one.
				for (int i=0;i<regleDeSAMPAaSAMPA.getConditionSurOrthographe().size();i++) {
					if (i==0) sMotifSurOrtho=regleDeSAMPAaSAMPA.getConditionSurOrthographe().get(0);
					else sMotifSurOrtho=sMotifSurOrtho+"|"+regleDeSAMPAaSAMPA.getConditionSurOrthographe().get(i);
				}
				pConditionSurOrtho=Pattern.compile(sMotifSurOrtho);
				mConditionSurOrtho = pConditionSurOrtho.matcher(uneTranscriptionEnCouleurUnMot.getOrthographeMot());
				// The "yes" action runs only when both tests pass; if either test fails, the "no"
				// action runs when the rule has one.
				if (bConditionSurSampa &&  mConditionSurOrtho.find()) {
					Pattern patternActionSiOui;
					patternActionSiOui=Pattern.compile(regleDeSAMPAaSAMPA.getActionSiOui().getLePhoneme());
					mActionSiOui = patternActionSiOui.matcher(uneTranscriptionEnCouleurUnMot.getPhonetiqueSAMPA());
					// replaceAll rewrites every occurrence, and the replacement text treats $ and
					// backslash as group references.
					uneTranscriptionEnCouleurUnMot.setPhonetiqueSAMPA(mActionSiOui.replaceAll(regleDeSAMPAaSAMPA.getActionSiOui().getEstRemplacePar()));
				}
				else {
					if (regleDeSAMPAaSAMPA.getActionSiNon()!=null) {
						Pattern patternActionSiNon;
						patternActionSiNon=Pattern.compile(regleDeSAMPAaSAMPA.getActionSiNon().getLePhoneme());
						mActionSiNon = patternActionSiNon.matcher(uneTranscriptionEnCouleurUnMot.getPhonetiqueSAMPA());
						uneTranscriptionEnCouleurUnMot.setPhonetiqueSAMPA(mActionSiNon.replaceAll(regleDeSAMPAaSAMPA.getActionSiNon().getEstRemplacePar()));
					}
				}
			}
		}

	}
	
	public ReglesDeSAMPAaSAMPA getReglesDeSAMPAaSAMPA() {
		return reglesDeSAMPAaSAMPA;
	}



}
