/*
 * Checked exception with a no-argument constructor and a message constructor.
 */
package exception;

public class PhonemeSAMPADoubleDsRelation extends Exception {
	
	public PhonemeSAMPADoubleDsRelation() {}
	public PhonemeSAMPADoubleDsRelation (String desc) { super(desc); }
}
