/*
 * Swing action that opens the frame's shared file chooser as a save dialog. If the user approves,
 * the choice stays in the chooser, where the colouring action reads it. If the user cancels, the
 * selection is cleared and a message is shown.
 */
package lorvoBex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ActionChoisirNoimFichier extends AbstractAction {
	
	private EcranPremier frame;
	
	public ActionChoisirNoimFichier(EcranPremier frame) {
		this.frame=frame;
	}

	public void actionPerformed(ActionEvent e) {
        int returnVal = frame.getFcChercherFichier().showSaveDialog(frame);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // The returned file is not kept; the chooser itself holds the selection for later
            // readers.
            frame.getFcChercherFichier().getSelectedFile();
        } else {
        	frame.getFcChercherFichier().setSelectedFile(null);
	        JOptionPane.showMessageDialog(null,"Vous n'avez pas choisi de nom de fichier.");
        }
	}
	
	
	
}
