/*
 * Pairs two string lists, a remaining SAMPA phonetic list and a simplified SAMPA list, and both
 * start empty. The setters store the given list references without copying, so a caller that keeps
 * a list shares it with this object.
 */
package almeMex;

import java.util.ArrayList;
import java.util.List;

public class PhonetiqueSAMPASimplifieEnConstruction {
	private List<String> resteListePhonetiqueSAMPA = new ArrayList<String>();
	private List<String> phonetiqueSAMPASimplifie = new ArrayList<String>();
	
	
	

	public List<String> getResteListePhonetiqueSAMPA() {
		return resteListePhonetiqueSAMPA;
	}

	public void setResteListePhonetiqueSAMPA(
			List<String> resteListePhonetiqueSAMPA) {
		this.resteListePhonetiqueSAMPA = resteListePhonetiqueSAMPA;
	}

	public List<String> getPhonetiqueSAMPASimplifie() {
		return phonetiqueSAMPASimplifie;
	}

	public void setPhonetiqueSAMPASimplifie(
			List<String> phonetiqueSAMPASimplifie) {
		this.phonetiqueSAMPASimplifie = phonetiqueSAMPASimplifie;
	}

	
	
}
