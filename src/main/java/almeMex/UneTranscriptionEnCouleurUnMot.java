/*
 * Mutable holder for one token of the input text: its spelling, its SAMPA transcription, a flag
 * that tells words from separators, and two lists filled by later steps. A new instance counts as
 * a word, with empty strings and empty lists, and later steps overwrite its SAMPA string in place.
 */
package almeMex;

import java.util.ArrayList;
import java.util.List;

public class UneTranscriptionEnCouleurUnMot {
	
	
	private String orthographeMot="";
	private String phonetiqueSAMPA="";
	/**
	 * Set to true by the constructor; callers set it to false for separators and line breaks so
	 * the phonetic steps skip those tokens.
	 */
	private boolean estCeUnMot;	
	private List<ResteOrthographeListeSAMPASimplifie> listeResteOrthographeListeSAMPASimplifie;
	private List<PhonemeGraphemeCouleur> listePhonemeGraphemeCouleur;
	
	public UneTranscriptionEnCouleurUnMot() {
		estCeUnMot=true;
		listeResteOrthographeListeSAMPASimplifie= new ArrayList<ResteOrthographeListeSAMPASimplifie>();
		listePhonemeGraphemeCouleur = new ArrayList<PhonemeGraphemeCouleur>();
	} 

	public boolean getEstCeUnMot() {
		return estCeUnMot;
	}

	public void setEstCeUnMot(boolean estCeUnMot) {
		this.estCeUnMot = estCeUnMot;
	}

	public String getOrthographeMot() {
		return orthographeMot;
	}
	public void setOrthographeMot(String orthographeMot) {
		this.orthographeMot = orthographeMot;
	}
	public List<ResteOrthographeListeSAMPASimplifie> getListeResteOrthographeListeSAMPASimplifie() {
		return listeResteOrthographeListeSAMPASimplifie;
	}
	/**
	 * Stores the caller's list reference, so later changes to that list show up here.
	 */
	public void setListeResteOrthographeListeSAMPASimplifie(
			List<ResteOrthographeListeSAMPASimplifie> listeResteOrthographeListeSAMPASimplifie) {
		this.listeResteOrthographeListeSAMPASimplifie = listeResteOrthographeListeSAMPASimplifie;
	}
	public String getPhonetiqueSAMPA() {
		return phonetiqueSAMPA;
	}
	public void setPhonetiqueSAMPA(String phonetiqueSAMPA) {
		this.phonetiqueSAMPA = phonetiqueSAMPA;
	}	
	public List<PhonemeGraphemeCouleur> getListePhonemeGraphemeCouleur() {
		return listePhonemeGraphemeCouleur;
	}

	public void setListePhonemeGraphemeCouleur(
			List<PhonemeGraphemeCouleur> listPhonemeGraphemeCouleur) {
		this.listePhonemeGraphemeCouleur = listPhonemeGraphemeCouleur;
	}
	
	/**
	 * Appends to whichever list is current, which after the setter is the caller-supplied one.
	 */
	public void addAllToListePhonemeGraphemeCouleur(List<PhonemeGraphemeCouleur> phonemeGraphemeCouleur) {
		this.listePhonemeGraphemeCouleur.addAll(phonemeGraphemeCouleur);
	}
	
	public void addToListePhonemeGraphemeCouleur(PhonemeGraphemeCouleur phonemeGraphemeCouleur) {
		this.listePhonemeGraphemeCouleur.add(phonemeGraphemeCouleur);
	}
	

}
