/*
 * Links one simplified SAMPA phoneme to the list of SAMPA phonemes it stands for, with colours
 * that Simple reads straight into the fields. A single couleur acts as the fallback for the
 * separate low and high colours. Validate refuses an entry that gives none of the three.
 */
package almeMex;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.Validate;

public class RelationSAMPASimplifieEtSAMPAs {
	@Element(name = "phonemeSAMPASimplifie")
	private String phonemeSAMPASimplifie ="";

	@ElementList(name = "phonemesSAMPA")
	private List<String> listePhonemeSAMPA;
	@Element(name = "couleur", required = false )
	private String couleur = "";
	@Element(name = "couleurBas", required = false )
	private String couleurBas = "";
	@Element(name = "couleurHaut", required = false )
	private String couleurHaut = "";
	
	/**
	 * Returns couleur when couleurBas is empty; for example, couleur "bleu" with no couleurBas
	 * gives "bleu", and if couleur is absent too the result is the empty string.
	 */
	public String getCouleurBas() {
		if (couleurBas.isEmpty())
			return couleur;
		else
			return couleurBas;
	}

	
	public String getCouleurHaut() {
		// Works like getCouleurBas, falling back to couleur when couleurHaut is empty.
		if (couleurHaut.isEmpty())
			return couleur;
		else
			return couleurHaut;
	}

	public String getPhonemeSAMPASimplifie() {
		return phonemeSAMPASimplifie;
	}

	public void setPhonemeSAMPASimplifie(String phonemeSAMPASimplifie) {
		this.phonemeSAMPASimplifie = phonemeSAMPASimplifie;
	}

	public List<String> getListePhonemeSAMPA() {
		return listePhonemeSAMPA;
	}

	public void setListePhonemeSAMPA(List<String> listePhonemeSAMPA) {
		this.listePhonemeSAMPA = listePhonemeSAMPA;
	}
	
	@Validate
	public void validate() throws PersistenceException {
		// The check compares against the empty defaults, so optional elements left out of the XML
		// count as missing.
		if ((couleur.equals("")) && (couleurBas.equals("")) && (couleurHaut.equals("") ))
			throw new PersistenceException(
					"La couleur pour le phoneme SAMPA " + phonemeSAMPASimplifie+" n'est pas indiquée.");
		
		
	}
}
