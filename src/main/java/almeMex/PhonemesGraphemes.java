/*
 * Root object for the ListePhonemesSAMPAGraphemes file. Simple fills the entry list through
 * setListPhonemeGraphemes, which sorts it by phoneme and rebuilds the phoneme-keyed map; validate
 * then checks the file date. The list and the map hold the same entry objects, so a change to an
 * entry shows through both. A list given to the constructor, or entries added later, are not in
 * the map until creerDictClefPhonemeValeurPhonemeGraphemes runs again.
 */
package almeMex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.Validate;

/**
 * Stocke les phonemes SAMPA et leurs graphemes dans une List,
 * avec un dictionnaire indexe par phoneme.
 * 
 */
@Root(name = "ListePhonemesSAMPAGraphemes")
public class PhonemesGraphemes {

	private List<PhonemeGraphemesCouleur> listePhonemeGraphemes = new ArrayList<PhonemeGraphemesCouleur>();
	@Element(name = "Date_du_fichier")
	private String dateDuFichier;
	private Map<String,PhonemeGraphemesCouleur> dictClefPhonemeValeurPhonemeGraphemes = new HashMap<String,PhonemeGraphemesCouleur>();
	
	@ElementList(name = "PhonemesSAMPAGraphemes")
	public List<PhonemeGraphemesCouleur> getListPhonemeGraphemes() {
		return listePhonemeGraphemes;
	}

	@ElementList(name = "PhonemesSAMPAGraphemes")
	public void setListPhonemeGraphemes(
			List<PhonemeGraphemesCouleur> listPhonemeGraphemes) {
		// Sorting uses compareTo of PhonemeGraphemesCouleur, so the order ignores case on the
		// phoneme and puts null phonemes last.
		Collections.sort(listPhonemeGraphemes);
		this.listePhonemeGraphemes = listPhonemeGraphemes;
		creerDictClefPhonemeValeurPhonemeGraphemes();
	}
	public PhonemesGraphemes() {
		
	}
	/**
	 * Keeps the given list as it is, neither sorted nor indexed, and the map stays empty.
	 */
	public PhonemesGraphemes(  List<PhonemeGraphemesCouleur> listPhonemeGraphemes) {
		super();
		this.listePhonemeGraphemes = listPhonemeGraphemes;
	}
	
	public void setDateDuFichier(String dateDuFichier) {
		this.dateDuFichier = dateDuFichier;
	}
	public String getDateDuFichier() {
		return dateDuFichier;
	}
	
	public  Map<String, PhonemeGraphemesCouleur> getDictClefPhonemeValeurphonemeGraphemes() {
		return dictClefPhonemeValeurPhonemeGraphemes;
	}
	public void setDictClefPhonemeValeurphonemeGraphemes(Map<String, PhonemeGraphemesCouleur> dictClefPhonemeValeurphonemeGraphemes) {
		this.dictClefPhonemeValeurPhonemeGraphemes = dictClefPhonemeValeurphonemeGraphemes;
	}
	
	@Validate
	public void validate() throws PersistenceException {
		// Throws when Util.dateValide rejects the date, which makes Simple's read of the file
		// fail.
		if (!Util.dateValide(dateDuFichier))	 
			throw new PersistenceException(
					"Pour le fichier contenant les phonèmes SAMPA avec les graphèmes correspondant, le format de la date n'est pas bon");
	}
	
	public void creerDictClefPhonemeValeurPhonemeGraphemes (){
		Iterator<PhonemeGraphemesCouleur> e ;
		if (listePhonemeGraphemes!= null){
			// Clearing first drops keys of entries that are no longer in the list.
			dictClefPhonemeValeurPhonemeGraphemes.clear();
			e = listePhonemeGraphemes.iterator();
			while (e.hasNext()) {
				PhonemeGraphemesCouleur phonemeGraphemes=e.next();
				// When two entries share a phoneme, the later one in list order replaces the
				// earlier one in the map.
				dictClefPhonemeValeurPhonemeGraphemes.put(phonemeGraphemes.getPhoneme(), phonemeGraphemes);
			}
		}
		else 
			return;	
	}
}
