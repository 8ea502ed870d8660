/*
 * One SAMPA-to-SAMPA rule as read by Simple. It holds a phoneme condition on the phonetics, a list
 * of graphemes tested against the spelling, a required SiOui action and an optional SiNon action.
 */
package almeMex;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class RegleDeSAMPAaSAMPA {
	/**
	 * Starts as the empty string, though the element is required in the XML.
	 */
	private String conditionSurSAMPA = "";
	/**
	 * Has no default list, so it stays null until Simple or a caller sets it.
	 */
	private List<String> conditionSurOrthographe;
	private ActionRemplacement actionSiOui ; 
	/**
	 * Stays null when SiNon is absent from the XML, so code that uses it must test for null first.
	 */
	private ActionRemplacement actionSiNon ;
	
	@Element(name = "YaTilDansLaPhonetiqueLePhoneme")
	public String getConditionSurSAMPA() {
		return conditionSurSAMPA;
	}

	@Element(name = "YaTilDansLaPhonetiqueLePhoneme")
	public void setConditionSurSAMPA(String conditionSurSAMPA) {
		this.conditionSurSAMPA = conditionSurSAMPA;
	}

	@ElementList(name = "YaTilDansOrthographeDuMotUnDesGraphemeSuivants")
	public List<String> getConditionSurOrthographe() {
		return conditionSurOrthographe;
	}

	@ElementList(name = "YaTilDansOrthographeDuMotUnDesGraphemeSuivants")
	public void setConditionSurOrthographe(List<String> conditionSurOrthographe) {
		this.conditionSurOrthographe = conditionSurOrthographe;
	}

	@Element(name = "SiOui")
	public ActionRemplacement getActionSiOui() {
		return actionSiOui;
	}

	@Element(name = "SiOui")
	public void setActionSiOui(ActionRemplacement actionSiOui) {
		this.actionSiOui = actionSiOui;
	}

	@Element(name = "SiNon", required = false)
	public ActionRemplacement getActionSiNon() {
		return actionSiNon;
	}

	@Element(name = "SiNon", required = false)
	public void setActionSiNon(ActionRemplacement actionSiNon) {
		this.actionSiNon = actionSiNon;
	}
	
}
