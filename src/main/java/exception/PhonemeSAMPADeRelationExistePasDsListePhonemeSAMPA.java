/*
 * Checked exception that carries an optional message; only its two constructors are defined.
 */
package exception;

public class PhonemeSAMPADeRelationExistePasDsListePhonemeSAMPA extends Exception {
	
	public PhonemeSAMPADeRelationExistePasDsListePhonemeSAMPA() {}
	public PhonemeSAMPADeRelationExistePasDsListePhonemeSAMPA (String desc) { super(desc); }

}
