/*
 * Holds one replacement action that Simple reads from XML: the phoneme given in LePhoneme and,
 * when the optional EstRemplacePar element is present, its replacement.
 */
package almeMex;

import org.simpleframework.xml.Element;

public class ActionRemplacement {
	private String lePhoneme = "";
	/**
	 * Stays the empty string when EstRemplacePar is absent, because required = false lets Simple
	 * skip the setter.
	 */
	private String estRemplacePar = "";
	@Element(name = "LePhoneme")
	public String getLePhoneme() {
		return lePhoneme;
	}

	@Element(name = "LePhoneme")
	public void setLePhoneme(String lePhoneme) {
		this.lePhoneme = lePhoneme;
	}

	@Element(name = "EstRemplacePar", required = false)
	
	public String getEstRemplacePar() {
		return estRemplacePar;
	}

	@Element(name = "EstRemplacePar", required = false)
	public void setEstRemplacePar(String estRemplacePar) {
		this.estRemplacePar = estRemplacePar;
	}
	
	
}
