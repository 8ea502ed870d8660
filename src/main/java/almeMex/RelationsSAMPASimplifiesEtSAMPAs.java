/*
 * Root object of the relations file. Simple fills the list of RelationSAMPASimplifieEtSAMPAs
 * entries and the date directly into the fields. Each entry's own validate applies as well as the
 * date check here.
 */
package almeMex;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.Validate;

@Root(name = "Liste_des_relations_entre_SAMPASimplifies_et_SAMPAs")
public class RelationsSAMPASimplifiesEtSAMPAs {

	/**
	 * Has no default, so the list is null until Simple or the setter provides it.
	 */
	@ElementList(name = "RelationsSAMPASimplifiesEtSAMPAs")
	private List<RelationSAMPASimplifieEtSAMPAs> listeRelationsSAMPASimplifiesEtSAMPAs;
	
	@Element(name = "Date_du_fichier")
	private String dateDuFichier;
	
	public RelationsSAMPASimplifiesEtSAMPAs() {
		
	}

	public List<RelationSAMPASimplifieEtSAMPAs> getListeRelationsSAMPASimplifiesEtSAMPAs() {
		return listeRelationsSAMPASimplifiesEtSAMPAs;
	}

	public void setListeRelationsSAMPASimplifiesEtSAMPAs(
			List<RelationSAMPASimplifieEtSAMPAs> listeRelationsSAMPASimplifiesEtSAMPAs) {
		this.listeRelationsSAMPASimplifiesEtSAMPAs = listeRelationsSAMPASimplifiesEtSAMPAs;
	}

	public void setDateDuFichier(String dateDuFichier) {
		this.dateDuFichier = dateDuFichier;
	}
	public String getDateDuFichier() {
		return dateDuFichier;
	}
	
	@Validate
	public void validate() throws PersistenceException {
		// Throws PersistenceException when Util.dateValide rejects the date, which makes the read
		// of the whole file fail.
		if (!Util.dateValide(dateDuFichier))	 
			throw new PersistenceException(
					"Le format de la date n'est pas bon");
	}
	
}
