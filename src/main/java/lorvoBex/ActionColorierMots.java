/*
 * Swing action that turns the text area's content into an HTML file of coloured words. A fixed
 * sequence of steps works on one token list: split the text, look up phonetics, apply the SAMPA
 * rules, simplify SAMPA, build the coloured transcriptions, then write the HTML. A failing step
 * shows a dialog, restores the cursor and stops. Minor problems collect in a shared StringBuffer
 * and are shown at the end; otherwise the file is opened with the desktop's default handler.
 */
package lorvoBex;

import almeMex.UneTranscriptionEnCouleurUnMot;
import almeMex.Util;

import exception.PhonemeSAMPADeMorphalouExistePasRelation;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class ActionColorierMots extends AbstractAction {
	
	private EcranPremier frame;
	/**
	 * Recreated on each run so transcriptions from an earlier click do not end up in the next
	 * file.
	 */
	private List<UneTranscriptionEnCouleurUnMot> listeTranscriptionsDesMotCouleurs; 
	
	public ActionColorierMots(EcranPremier frame) {
		this.frame = frame;
		listeTranscriptionsDesMotCouleurs= new ArrayList<UneTranscriptionEnCouleurUnMot>();
	}
	
	public void actionPerformed(ActionEvent e) {
	    // A file name must have been chosen first; a cleared selection (null) stops the run here.
	    if (frame.getFcChercherFichier().getSelectedFile()==null || frame.getFcChercherFichier().getSelectedFile().getName().equals("")) {
	        JOptionPane.showMessageDialog(null,"Il faut introduire tout d'abord un nom de fichier.");
	        return;
	    }
	    
	    if (frame.getZoneDeTexte().getText().trim().equals("")) {
	        JOptionPane.showMessageDialog(null,"Il n'y a pas de mot à mettre en couleur.");
	        return;
	    }
	    
	    
        // Wait cursor set before the long steps; each exit path below resets it to the default
        // cursor.
        frame.setCursor(frame.getWaitCursor());
        String nomDuFichier=frame.getFcChercherFichier().getSelectedFile().getPath();
        // When Util.getExtension returns null for the chosen file, ".html" is appended, e.g. a
        // path ending in "texte" becomes "texte.html".
        if(Util.getExtension(frame.getFcChercherFichier().getSelectedFile()) != null) {
        	//pas besoin de rajouter l'extention du fichier
        }
        else {
        	nomDuFichier= nomDuFichier+".html";
        }
        
        // Shared by all later steps; its length at the end decides between a warning dialog and
        // opening the file.
        StringBuffer messageErreur= new StringBuffer();
        
        listeTranscriptionsDesMotCouleurs= new ArrayList<UneTranscriptionEnCouleurUnMot>();
	    
	    List<UneTranscriptionEnCouleurUnMot> listeDeMotsEtSeparateursDuText=new ArrayList<UneTranscriptionEnCouleurUnMot>();
	    decoupeDuTextEnMotEtSeparateur(frame.getZoneDeTexte().getText(),listeDeMotsEtSeparateursDuText);
	    
	    try {
		    // Any exception from the lookup is reported as a connection failure, and processing
		    // stops.
		    Util.chercherPhonetique(EcranPremier.adresseDuSite, listeDeMotsEtSeparateursDuText, frame.getsOcupePasAdequationMorphalou(), messageErreur);
	    }    
	    catch (Exception exc) {	    	
	    	JOptionPane.showMessageDialog(null,  "Il n'a pas été possible de se connecter au site wwww.cnrt.fr. "+"\r\n "+exc.getMessage());
	    	frame.setCursor(frame.getDefaultCursor());
	    	return;
	    }
	    
	    
	    try {
	    	// Runs after the lookup, so the rules act on whatever SAMPA strings that step left in
	    	// each token.
	    	frame.getsOcupeReglesDeSAMPAaSAMPA().transformerDeSAMPAaSAMPA(listeDeMotsEtSeparateursDuText, messageErreur);
	    }
	    catch (Exception excep) {
	    	 JOptionPane.showMessageDialog(null,excep.getMessage());
			 frame.setCursor(frame.getDefaultCursor());
			 return;
	    }
	    
	    try {
	    	// Only this checked exception is caught here, and its message is shown unchanged.
	    	Util.transformerDeSAMPAEnSAMPASimplifie(listeDeMotsEtSeparateursDuText, frame.getDictClefSAMPAValeurSAMPASimplifie(),messageErreur);
	    }
	    catch (PhonemeSAMPADeMorphalouExistePasRelation excep) {
	    	 JOptionPane.showMessageDialog(null,excep.getMessage());
			 frame.setCursor(frame.getDefaultCursor());
			 return;
	    }
	    
	    
	    try {
        	// Fills listeTranscriptionsDesMotCouleurs, which is the list written to HTML next.
        	Util.mettreEnCouleurLesMots(listeDeMotsEtSeparateursDuText, frame.getPhonemesSAMPASimplifiesGraphemes(),frame.getDictClefCouleurValeurNomCouleur(), listeTranscriptionsDesMotCouleurs, messageErreur);
        }
        catch (Exception excep) {	    	
	    	JOptionPane.showMessageDialog(null,  "Il y a un problème lors mise en couleur des mots \r\n"+excep.getMessage());			
			frame.setCursor(frame.getDefaultCursor());
			return;
	    }
        
        try {
        	Util.creationFichierHTML(nomDuFichier,frame.getDictClefCouleurValeurNomCouleur(), listeTranscriptionsDesMotCouleurs);
        }
        catch (IOException excep) {
        	JOptionPane.showMessageDialog(null,  "Le fichier "+nomDuFichier+" n'a pas pu être écrit. \r\n"+excep.getMessage());
        	frame.setCursor(frame.getDefaultCursor());
        	return;
        }
        // The file is opened only when no problems were collected; otherwise the user sees the
        // collected messages instead.
        if (messageErreur.length()!=0) {
        	JOptionPane.showMessageDialog(null,"Le fichier de la mise en couleur des mots a été crée avec des problèmes. \r\n"+
    				" Les obstacles apparus sont les suivants: \r\n"+messageErreur.toString());
        }
        else {
        	// Opening is skipped without any message when Desktop or its OPEN action is not
        	// supported.
        	if (Desktop.isDesktopSupported()) {
        		Desktop desktop = Desktop.getDesktop();
        		if (desktop.isSupported(Desktop.Action.OPEN)) {
        			try {
        				desktop.open(new File(nomDuFichier));
        			}
        			catch (Exception ex) {
        				JOptionPane.showMessageDialog(null,  "Le fichier de la mise en couleur des mots a été crée sans problème.\n Mais le navigateur n'a pas pu être ouvert."
        						);
        			}
        		}
        	}
        }
		frame.setCursor(frame.getDefaultCursor());
	}
	
	
	/**
	 * Splits each line into word and separator tokens in text order, then appends one line-break
	 * token after each line.
	 */
	private void decoupeDuTextEnMotEtSeparateur(String textIntroduit,List<UneTranscriptionEnCouleurUnMot> listeDeMotsEtSeparateursDuText) {
	    // Typographic apostrophes become ASCII so one check covers both; StringTokenizer drops
	    // empty tokens, so blank lines add no line-break token.
	    StringTokenizer tokenizer = new StringTokenizer(textIntroduit.replaceAll("’", "'"),"\r\n");
	    String chaineDeCarcateres="";
		// Characters that end a word; the second pattern is the same set without apostrophes and
		// decides whether a cut piece counts as a word.
		String motifSeparateurMot="[\\\" ’`´() \u00A0;\\!/,-.:?' \\n\\r\\f\\t]";
		String motifSeparateurMotSansApostrophe="[\\\" `´() \u00A0;\\!/,-.:? \\n\\r\\f\\t]";

				
		Pattern patternSeparteurMot =Pattern.compile(motifSeparateurMot);
		Pattern patternSeparteurMotSansApostrophe= Pattern.compile(motifSeparateurMotSansApostrophe);

		// One shared instance is added at every line end, so changing it would change every line
		// break.
		UneTranscriptionEnCouleurUnMot uneTranscriptionFinDeLigne=new UneTranscriptionEnCouleurUnMot();
		uneTranscriptionFinDeLigne.setEstCeUnMot(false);
		uneTranscriptionFinDeLigne.setOrthographeMot("<br>\r\n");
		
        int positionDebChaineCar=0;
  		int positionFinChaineCar=0;
  		int longeurDeLaLigne=0;
  		int ajoutSiBeoinPourLApostrophe=0;
  		
        
	    while (tokenizer.hasMoreTokens()){
	    	String ligneDeMots=tokenizer.nextToken().trim();
			positionDebChaineCar=0;
			longeurDeLaLigne=ligneDeMots.length();
			
	    	Matcher matcherSeparateurMot= patternSeparteurMot.matcher(ligneDeMots);
	     	do {
	     		ajoutSiBeoinPourLApostrophe=0;
	     		try {
	     			// When no separator is left, the rest of the line becomes the last piece.
	     			if (!matcherSeparateurMot.find()) {
	     				positionFinChaineCar=longeurDeLaLigne;
	     			}
	     			else {
	     				positionFinChaineCar= matcherSeparateurMot.start();
	     				// l'apostrophe reste attachee au mot qui la precede
	     				if (matcherSeparateurMot.group().equals("'") || matcherSeparateurMot.group().equals("’")) {
	     					// Example: in "l'arbre" the apostrophe is at index 1, so the piece is
	     					// substring(0,2) = "l'" and the apostrophe gets no token of its own.
	     					ajoutSiBeoinPourLApostrophe=1;
	     				}
	     			}
	     			chaineDeCarcateres=ligneDeMots.substring(positionDebChaineCar,positionFinChaineCar+ajoutSiBeoinPourLApostrophe);
	     			if (chaineDeCarcateres.length()!=0) {
					    UneTranscriptionEnCouleurUnMot uneTranscriptionEnCouleurUnMot=new UneTranscriptionEnCouleurUnMot();
					    uneTranscriptionEnCouleurUnMot.setOrthographeMot(chaineDeCarcateres);
					    Matcher matcherSiSeparateurDeMotSansApostrophe= patternSeparteurMotSansApostrophe.matcher(chaineDeCarcateres);
			         	// A piece that still contains a separator other than an apostrophe is
			         	// flagged as a non-word so phonetic steps skip it.
			         	if (matcherSiSeparateurDeMotSansApostrophe.find()) {
			         		uneTranscriptionEnCouleurUnMot.setEstCeUnMot(false);
			         	}
					    listeDeMotsEtSeparateursDuText.add(uneTranscriptionEnCouleurUnMot);
					}
					// A separator token is added only when the separator was not an apostrophe and
					// a separator was found, e.g. "le chat" gives "le", " ", "chat".
					if  (ajoutSiBeoinPourLApostrophe==1 || positionFinChaineCar>=longeurDeLaLigne) {
					}
					else {
						UneTranscriptionEnCouleurUnMot uneTranscriptionDeSeparateurDeMot=new UneTranscriptionEnCouleurUnMot();
						uneTranscriptionDeSeparateurDeMot.setEstCeUnMot(false);
						uneTranscriptionDeSeparateurDeMot.setOrthographeMot(matcherSeparateurMot.group());
						listeDeMotsEtSeparateursDuText.add(uneTranscriptionDeSeparateurDeMot);
					}
	     		}
	     		catch (Exception e) {
	     			// The method returns at once, so the caller goes on with a partly filled list.
	     			JOptionPane.showMessageDialog(null,  "Il y a un problème dans le découpage en mots du texte \r\n "+e.getMessage());
	     			return;
	     		}
	     		// The next piece starts just after the separator; two separators in a row give an
	     		// empty piece, which the length check above drops.
	     		positionDebChaineCar=positionFinChaineCar+1;
	     	} while (positionDebChaineCar<longeurDeLaLigne);
	     	listeDeMotsEtSeparateursDuText.add(uneTranscriptionFinDeLigne);
	     }
	}
	
	
	
	
}
