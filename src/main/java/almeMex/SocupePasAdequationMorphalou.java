/*
 * Loads the Morphalou mismatch rules file once, in the constructor, with Simple and keeps the
 * resulting ReglesMorphalouPasAdequation for the getter.
 */
package almeMex;

import java.io.File;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.Persister;

public class SocupePasAdequationMorphalou {
	private ReglesMorphalouPasAdequation reglesRelatifsMorphalouPasAdequation;

	public SocupePasAdequationMorphalou(String nomFichier ) throws PersistenceException, Exception{
		Serializer serializer = new Persister();
		File source = new File(nomFichier);
		// A read failure leaves the constructor by exception, so no instance exists without loaded
		// rules.
		reglesRelatifsMorphalouPasAdequation = serializer.read(
				ReglesMorphalouPasAdequation.class, source);
	
	}

	public ReglesMorphalouPasAdequation getReglesRelatifsMorphalouPasAdequation() {
		return reglesRelatifsMorphalouPasAdequation;
	}
	
	
	
	
}
