/*
 * Checked exception with an optional message, caught by the colouring action around the SAMPA
 * simplification step.
 */
package exception;

public class PhonemeSAMPADeMorphalouExistePasRelation extends Exception {

	public PhonemeSAMPADeMorphalouExistePasRelation() {}
	public PhonemeSAMPADeMorphalouExistePasRelation (String desc) { super(desc); }

}
