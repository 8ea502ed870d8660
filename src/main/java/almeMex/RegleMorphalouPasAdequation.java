/*
 * One replacement rule read by Simple, made of a required CesCaracteres string and a required
 * RemplacePar string. Both fields stay null until they are set.
 */
package almeMex;

import org.simpleframework.xml.Element;

@Element(name = "Regle")
public class RegleMorphalouPasAdequation {
	private String cesCaracteres;
	private String remplacePar;
	@Element(name = "CesCaracteres")
	public String getCesCaracteres() {
		return cesCaracteres;
	}
	@Element(name = "CesCaracteres")
	public void setCesCaracteres(String cesCaracteres) {
		this.cesCaracteres = cesCaracteres;
	}
	@Element(name = "RemplacePar")
	public String getRemplacePar() {
		return remplacePar;
	}
	@Element(name = "RemplacePar")
	public void setRemplacePar(String remplacePar) {
		this.remplacePar = remplacePar;
	}
	
	
}
