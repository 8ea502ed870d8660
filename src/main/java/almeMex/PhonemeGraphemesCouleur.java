/*
 * One PhonemeSAMPA entry read by Simple, with its grapheme list under Graphemes, plus low and high
 * colour names that have no XML mapping and are set from Java. Equality, hashing and ordering look
 * only at the phoneme. Two entries with the same phoneme but different graphemes or colours
 * therefore count as equal.
 */
package almeMex;

import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class PhonemeGraphemesCouleur implements Comparable<PhonemeGraphemesCouleur> {

	private String phoneme;
	private String nomCouleurBas;
	private String nomCouleurHaut;
	private List<String> listeGraphemes;

	@Element(name = "PhonemeSAMPA")
	public String getPhoneme() {
		return phoneme;
	}

	@Element(name = "PhonemeSAMPA")
	public void setPhoneme(String phoneme) {
		this.phoneme = phoneme;
	}

	public String getNomCouleurBas() {
		return nomCouleurBas;
	}

	public void setNomCouleurBas(String nomCouleur) {
		this.nomCouleurBas = nomCouleur;
	}

	public String getNomCouleurHaut() {
		return nomCouleurHaut;
	}

	public void setNomCouleurHaut(String nomCouleurHaut) {
		this.nomCouleurHaut = nomCouleurHaut;
	}

	@ElementList(name = "Graphemes")
	public List<String> getListGraphemes() {
		return listeGraphemes;
	}

	@ElementList(name = "Graphemes")
	public void setListGraphemes(List<String> listGraphemes) {
		// Sorts the caller's list in place in natural String order, so the caller sees the new
		// order too; for example, [ou, o, eau] becomes [eau, o, ou].
		Collections.sort(listGraphemes);
		this.listeGraphemes = listGraphemes;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if ((obj == null) || (obj.getClass() != this.getClass()))
			return false;
		PhonemeGraphemesCouleur phonemeGraphemes = (PhonemeGraphemesCouleur) obj;
		return (phoneme == null ? phonemeGraphemes.getPhoneme() == null
				: phoneme.equals(phonemeGraphemes.getPhoneme()));

	}

	@Override
	public int hashCode() {
		return phoneme != null ? phoneme.hashCode() : 0;
	}

	@Override
	public int compareTo(PhonemeGraphemesCouleur obj) {
		if (!(obj instanceof PhonemeGraphemesCouleur))
			throw new ClassCastException("Un object PhonemeGraphemesCouleur est excepté.");
		// Null phonemes sort after non-null ones: null against null gives 0, and null against a
		// value gives 1.
		if (phoneme == null) {
			return obj.getPhoneme() == null ? 0 : 1;
		} else if (obj.getPhoneme() == null) {
			return -1;
		} else
			return phoneme.compareToIgnoreCase(obj
					.getPhoneme());
	}

}
