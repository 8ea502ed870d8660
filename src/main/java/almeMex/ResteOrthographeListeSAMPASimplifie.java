/*
 * Mutable working state that combines a spelling string, a list of simplified SAMPA strings and a
 * list of PhonemeGraphemeCouleur entries. The lists start empty while the string starts null. The
 * setters store the given references, so a caller that keeps a list shares it with this object.
 */
package almeMex;

import java.util.ArrayList;
import java.util.List;

public class ResteOrthographeListeSAMPASimplifie {
	private String resteOrthographe;
	private List<String> listeSAMPASimplifie = new ArrayList<String>();
	private List<PhonemeGraphemeCouleur> listePhonemeGraphemeCouleurEncours = new ArrayList<PhonemeGraphemeCouleur>();
	public String getResteOrthographe() {
		return resteOrthographe;
	}
	public void setResteOrthographe(String resteOrthographe) {
		this.resteOrthographe = resteOrthographe;
	}
	public List<String> getListeSAMPASimplifie() {
		return listeSAMPASimplifie;
	}
	public void setListeSAMPASimplifie(List<String> listeSAMPASimplifie) {
		this.listeSAMPASimplifie = listeSAMPASimplifie;
	}
	public List<PhonemeGraphemeCouleur> getListePhonemeGraphemeCouleurEncours() {
		return listePhonemeGraphemeCouleurEncours;
	}
	public void setListePhonemeGraphemeCouleurEncours(
			List<PhonemeGraphemeCouleur> listePhonemeGraphemeCouleur) {
		this.listePhonemeGraphemeCouleurEncours = listePhonemeGraphemeCouleur;
	}
	

	
	
}
