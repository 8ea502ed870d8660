/*
 * Plain mutable holder that pairs one phoneme with its graphemes, held as a single string, and
 * with low and high colour names. It has no XML mapping, so callers fill it through the setters.
 */
package almeMex;

public class PhonemeGraphemeCouleur {

	private String phoneme;
	private String graphemes;
	private String nomCouleurBas;
	private String nomCouleurHaut;
	
	
	/**
	 * Leaves every field null until a setter is called.
	 */
	public PhonemeGraphemeCouleur() {
	}
	public String getPhoneme() {

		return phoneme;
	}
	public void setPhoneme(String phoneme) {
		this.phoneme = phoneme;
	}
	public String getGraphemes() {
		return graphemes;
	}
	public void setGraphemes(String graphemes) {
		this.graphemes = graphemes;
	}
	public String getNomCouleurBas() {
		return nomCouleurBas;
	}
	public void setNomCouleurBas(String nomCouleurBas) {
		this.nomCouleurBas = nomCouleurBas;
	}
	
	public String getNomCouleurHaut() {
		return nomCouleurHaut;
	}
	
	public void setNomCouleurHaut(String nomCouleurHaut) {
		this.nomCouleurHaut = nomCouleurHaut;
	}
	
}
