/*
 * Maps the root element ParametragesDeLApplication, read by Simple, to a file date and four file
 * names. Date_du_fichier binds directly to its field. The file names bind through annotated getter
 * and setter pairs, and all five elements are required. Once the object is filled, Simple calls
 * validate, and the whole read fails when Util.dateValide refuses the date.
 */
package almeMex;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.Validate;

@Root(name = "ParametragesDeLApplication")
public class ParametresApplication {
	/**
	 * Each file name starts empty, but as a required element it must be present in the XML for the
	 * read to succeed.
	 */
	private String nomFichierRelation = "";
	private String nomFichierSAMPAGraphemes ="";
	private String nomFichierReglesDeSAMPAaSAMPA ="";
	private String nomFichierReglesMorphalouPasAdequation = "";
	/**
	 * Simple binds this element through the field itself, so the unannotated accessors below serve
	 * Java callers only.
	 */
	@Element(name = "Date_du_fichier")
	private String dateDuFichier;
	public String getDateDuFichier() {
		return dateDuFichier;
	}
	public void setDateDuFichier(String dateDuFichier) {
		this.dateDuFichier = dateDuFichier;
	}
	@Element(name = "nomFichierReglesDeSAMPAaSAMPA")
	public String getNomFichierReglesDeSAMPAaSAMPA() {
		return nomFichierReglesDeSAMPAaSAMPA;
	}
	@Element(name = "nomFichierReglesDeSAMPAaSAMPA")
	public void setNomFichierReglesDeSAMPAaSAMPA(
			String nomFichierReglesDeSAMPAaSAMPA) {
		this.nomFichierReglesDeSAMPAaSAMPA = nomFichierReglesDeSAMPAaSAMPA;
	}
	@Element(name = "nomFichierRelation")
	public String getNomFichierRelation() {
		return nomFichierRelation;
	}
	@Element(name = "nomFichierRelation")
	public void setNomFichierRelation(String nomFichierRelation) {
		this.nomFichierRelation = nomFichierRelation;
	}
	@Element(name = "nomFichierSAMPAGraphemes")
	public String getNomFichierSAMPAGraphemes() {
		return nomFichierSAMPAGraphemes;
	}
	@Element(name = "nomFichierSAMPAGraphemes")
	public void setNomFichierSAMPAGraphemes(String nomFichierSAMPAGraphemes) {
		this.nomFichierSAMPAGraphemes = nomFichierSAMPAGraphemes;
	}
	@Element(name = "nomFichierReglesMorphalouPasAdequation")
	public String getNomFichierReglesMorphalouPasAdequation() {
		return nomFichierReglesMorphalouPasAdequation;
	}
	@Element(name = "nomFichierReglesMorphalouPasAdequation")
	public void setNomFichierReglesMorphalouPasAdequation(
			String nomFichierReglesMorphalouPasAdequation) {
		this.nomFichierReglesMorphalouPasAdequation = nomFichierReglesMorphalouPasAdequation;
	}
	/**
	 * Simple runs this after filling the object, and the PersistenceException thrown here makes
	 * the read fail, so a file whose date is rejected yields no object.
	 */
	@Validate
	public void validate() throws PersistenceException {
		if (!Util.dateValide(dateDuFichier))	 
			throw new PersistenceException(
					"Le format de la date n'est pas bon pour le fichier contenant les paramètres de l'application.");
	}
	
}
