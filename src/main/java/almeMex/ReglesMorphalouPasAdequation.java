/*
 * Root object for the file of Morphalou mismatch rules. Simple reads a required date and the
 * Regles list of RegleMorphalouPasAdequation items, and the list replaces the empty default
 * through the setter.
 */
package almeMex;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ListeRegleRelatifsMorphalouPasAdequationEntreOrthographeEnvoyeeEtReçue")
public class ReglesMorphalouPasAdequation {
private List<RegleMorphalouPasAdequation> ListeRegleMorphalouPasAdequation = new ArrayList<RegleMorphalouPasAdequation>();
@Element(name = "Date_du_fichier")
private String dateDuFichier;


@ElementList(name = "Regles")
public List<RegleMorphalouPasAdequation> getListeRegleMorphalouPasAdequation() {
	return ListeRegleMorphalouPasAdequation;
}

@ElementList(name = "Regles")
public void setListeRegleMorphalouPasAdequation(
		List<RegleMorphalouPasAdequation> listeRegleMorphalouPasAdequation) {
	// Stores the given list itself rather than a copy.
	ListeRegleMorphalouPasAdequation = listeRegleMorphalouPasAdequation;
}

	
	
	
}
