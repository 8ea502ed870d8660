/*
 * Root object of the ListeReglesDeSAMPAaSAMPA file. It holds the required date and the rule list,
 * which Simple fills through the annotated setter.
 */
package almeMex;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ListeReglesDeSAMPAaSAMPA")
public class ReglesDeSAMPAaSAMPA {
	private List<RegleDeSAMPAaSAMPA> ListeReglesDeSAMPAaSAMPA = new ArrayList<RegleDeSAMPAaSAMPA>();
	@Element(name = "Date_du_fichier")
	private String dateDuFichier;


	
	
	@ElementList(name = "ReglesDeSAMPAaSAMPA")
	public List<RegleDeSAMPAaSAMPA> getListeReglesDeSAMPAaSAMPA() {
		return ListeReglesDeSAMPAaSAMPA;
	}
	
	@ElementList(name = "ReglesDeSAMPAaSAMPA")
	public void setListeReglesDeSAMPAaSAMPA(
			List<RegleDeSAMPAaSAMPA> listeReglesDeSAMPAaSAMPA) {
		// Replaces the list reference, so the empty default list is dropped once Simple reads the
		// file.
		ListeReglesDeSAMPAaSAMPA = listeReglesDeSAMPAaSAMPA;
	}
	
}
