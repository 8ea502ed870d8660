package lorvoBex;

import almeMex.ParametresApplication;
import almeMex.PhonemesGraphemes;
import almeMex.RelationsSAMPASimplifiesEtSAMPAs;
import almeMex.SocupePasAdequationMorphalou;
import almeMex.SocupeReglesDeSAMPAaSAMPA;
import almeMex.Util;

import exception.PhonemeSAMPADeRelationExistePasDsListePhonemeSAMPA;
import exception.PhonemeSAMPADoubleDsRelation;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.simpleframework.xml.core.PersistenceException;

/**
 * 
 * JFrame de base de l'application
 *
 */

public class EcranPremier extends JFrame {

	static String adresseDuSite = System.getProperty("adresseDuSite", "http://www.cnrtl.fr/morphologie/"); //modifiable par -DadresseDuSite=...
	static String nomFichierParametrage = "ParametresApplication.xml";
	private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);//curseur qui signifie que l'ordinautateur travaille
	private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);//curseur par défaut
	
	
	private JTextArea zoneDeTexte;
	private JButton btnChoisirFichier;
	private JButton btnColorierMots;
	private JScrollPane scAscenseurTextArea;
	private JFileChooser fcChercherFichier; //pour sélectionner le nom du fichier de sauvegarde du texte dans la zoneDeTexte

	
	
	private ParametresApplication parametresApplication; //tous les paramètres de l'appli
	private PhonemesGraphemes phonemesSAMPAGraphemes; //la liste des phonemes SAMPA avec leurs graphemes correspondents
	private RelationsSAMPASimplifiesEtSAMPAs relationsSAMPASimplifiesEtSAMPAs; //relation entre les les SAMPAs simplifiés et les SAMPAs complets
	/**
	 * Created at declaration so the loading code can fill them in place. The getters hand out
	 * these same instances.
	 */
	private PhonemesGraphemes phonemesSAMPASimplifiesGraphemes=new PhonemesGraphemes(); //la liste des phonems SAMPA simplfiés par graphèmes correspondents
	private Map<String, String> dictClefSAMPAValeurSAMPASimplifie=new HashMap<String, String>();//dicitonnaire clefSAMPAValeurSAMPASimplifie
	
	private Map<String, String> dictClefCouleurValeurNomCouleur=new HashMap<String, String>(); //dictionnaire clefCouleurValeurNomCouleur

	private SocupePasAdequationMorphalou sOcupePasAdequationMorphalou; // classe s'occupant des pas d'adéquation de morphalou
	
	private SocupeReglesDeSAMPAaSAMPA sOcupeReglesDeSAMPAaSAMPA; // classe s'occupant des règles de SAMPA à SAMPA

	//constructeur
	public EcranPremier() {

		this.setCursor(waitCursor); //on indique à l'utlisateur que la methode chagementDesFichiers
									//va prendre un peu de temps (ici , l'indicatif "travail en cours")
		chargementDesFichiers();

				
		// The dictionary is filled only near the end of chargementDesFichiers, so any early return
		// before that step leaves it empty. An empty dictionary is the signal that loading stopped,
		// and the program then ends.
		if (dictClefSAMPAValeurSAMPASimplifie.size()==0) { //si la taille de ce dictionnaire est égal à 0
			//cela signifie qu'au moins un des fichiers n'a pas été bien chargé
			this.setCursor(defaultCursor); //on repasse au curseur par défaut
			System.exit(0); //on quitte le programme
			return; //on quitte le constructeur
		}

		
		initialisationComposante();
		this.setCursor(defaultCursor); //une fois le chargement et l'initialisation faits, on repasse au curseur par défaut
		
		// The frame is set to half the screen and centred; for example, 1920x1080 gives 960x540
		// placed at (480, 270). This runs after pack(), so it replaces the packed size.
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension dim = tk.getScreenSize();
		int screenHeight = dim.height;
		int screenWidth = dim.width;
		this.setSize(screenWidth / 2, screenHeight / 2);
		this.setLocation(screenWidth / 4, screenHeight / 4);

		
	
	}


	
	//méthode pour charger tous les fichiers : paramètres, règles, phonèmes et relations
	private void chargementDesFichiers() {
		// One-element array used as an out-parameter: the Util method stores the loaded object in
		// slot 0, and it is read back only after the call returns without an exception.
		ParametresApplication[] tablParametresApplication=new ParametresApplication[1];//on un tableau pour pouvoir
		//remplir le premier tableau en paramètre 
		try {
			Util.chargementDesDonneesDuFichierParametresApplication(nomFichierParametrage,tablParametresApplication);
		} catch (PersistenceException persExc) {
			// The parent is null because the frame is not built or shown yet during loading. Each
			// failure shows a message and returns, so later files are never read.
			JOptionPane.showMessageDialog(null,persExc.getMessage());
			return;
		} 
		catch (Exception langExcep) {
			JOptionPane.showMessageDialog(null, "Le chargement du fichier "+nomFichierParametrage
					+" n'a pas pu être effectué\r\n"+langExcep.getMessage());
			return;
		}
		parametresApplication=tablParametresApplication[0];
		
		//chargement des règles de SAMPA à SAMPA
		try {
			// File names for every later step come from parametresApplication, so the parameters
			// file must be loaded first.
			this.sOcupeReglesDeSAMPAaSAMPA=new SocupeReglesDeSAMPAaSAMPA(parametresApplication.getNomFichierReglesDeSAMPAaSAMPA());
		} catch (PersistenceException persExc) {
			JOptionPane.showMessageDialog(null,persExc.getMessage());
			return;
		} 
		catch (Exception langExcep) {
			JOptionPane.showMessageDialog(null, "Le chargement du fichier ReglesDeSAMPAaSAMPA"
					+" n'a pas pu être effectué\r\n"+langExcep.getMessage());
			return;
		}
		
		
		
		PhonemesGraphemes[] tableauPhonemesSAMPAGraphemes=new PhonemesGraphemes[1];
		try {
			Util.chargementDesDonneesDuFichierSAMPAGraphemes(parametresApplication.getNomFichierSAMPAGraphemes(),tableauPhonemesSAMPAGraphemes);
		} catch (PersistenceException persExc) {
			JOptionPane.showMessageDialog(null,persExc.getMessage());
			return;
		} 
		catch (Exception langExcep) {
			JOptionPane.showMessageDialog(null, "Le chargement du fichier des phonemes SAMPA avec les graphèmes n'a pas pu être effectué\r\n"+langExcep.getMessage());
			return;
		}
		phonemesSAMPAGraphemes=tableauPhonemesSAMPAGraphemes[0];
		
		

		RelationsSAMPASimplifiesEtSAMPAs[] tablRelationsSAMPASimplifiesEtSAMPAs=new RelationsSAMPASimplifiesEtSAMPAs[1];
		try {
			Util.chargementDesDonneesDuFichierRelation(parametresApplication.getNomFichierRelation(),tablRelationsSAMPASimplifiesEtSAMPAs);
		} catch (PersistenceException persExc) {
			JOptionPane.showMessageDialog(null,persExc.getMessage());
			return;
		} 
		catch (Exception langExcep) {
			JOptionPane.showMessageDialog(null, "Le chargement du fichier relation n'a pas pu être effectué \r\n"+langExcep.getMessage());
			return;
		}
		relationsSAMPASimplifiesEtSAMPAs=tablRelationsSAMPASimplifiesEtSAMPAs[0];
		
		try {
			// Needs both the relation file and the SAMPA phoneme list already loaded. It fills
			// phonemesSAMPASimplifiesGraphemes and dictClefCouleurValeurNomCouleur in place.
			Util.creerPhonemesSAMPASimplifiesGraphemes(relationsSAMPASimplifiesEtSAMPAs,phonemesSAMPAGraphemes,phonemesSAMPASimplifiesGraphemes
					,dictClefCouleurValeurNomCouleur);
		} catch (PhonemeSAMPADeRelationExistePasDsListePhonemeSAMPA excep) {
			//message d'erreur
			JOptionPane.showMessageDialog(null,excep.getMessage());
			return;
		}
		
		// The lookup by phoneme is built only after the simplified list is complete, so it must
		// stay after the call above.
		phonemesSAMPASimplifiesGraphemes.creerDictClefPhonemeValeurPhonemeGraphemes();
		
		
		//rempli la dictionnaire dictClefSAMPAValeurSAMPASimplifie
		try {
			// Filled last among the phoneme data, so its emptiness, tested in the constructor, tells
			// whether every earlier step got through.
			Util.creerDictClefSAMPAValeurSAMPASimplifie(relationsSAMPASimplifiesEtSAMPAs,dictClefSAMPAValeurSAMPASimplifie);
		} catch (PhonemeSAMPADoubleDsRelation excep) {
			JOptionPane.showMessageDialog(null,excep.getMessage());
			return;
		}
		
		try {
			this.sOcupePasAdequationMorphalou = new SocupePasAdequationMorphalou(parametresApplication.getNomFichierReglesMorphalouPasAdequation());
		} catch (Exception excep) {
			JOptionPane.showMessageDialog(null,"Le chargement des règles de pas adéquation morphalou c'est mal passé: "+excep.getMessage());
			return;
		}
			
	}



	/**
	 * @return the sOcupeReglesDeSAMPAaSAMPA
	 */
	public SocupeReglesDeSAMPAaSAMPA getsOcupeReglesDeSAMPAaSAMPA() {
		return sOcupeReglesDeSAMPAaSAMPA;
	}

	// ***************************************************************************************************************************
	//création et intialisaion des composantes
	private void initialisationComposante() {

        
		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Mise en couleur des mots clap troisième seconde");

        zoneDeTexte=new JTextArea();
        zoneDeTexte.setColumns(20);
        zoneDeTexte.setLineWrap(true);
        zoneDeTexte.setRows(5);
        zoneDeTexte.setWrapStyleWord(true);
        zoneDeTexte.setEditable(true);
        
       
        scAscenseurTextArea=new JScrollPane(zoneDeTexte);
        
        
        fcChercherFichier=new JFileChooser();
        fcChercherFichier.setAcceptAllFileFilterUsed(false); //on désactive "All Files" pour n'afficher
        													//que l'extension de fichier voulue
        fcChercherFichier.setDialogType(JFileChooser.SAVE_DIALOG);//boîte de dialogue de sauvegarde : ici on veut que l'utilisateur crée un fichier
        fcChercherFichier.setApproveButtonText("Enregistrer");
        
        //mise en place du seul format de fichier acceptable
        fcChercherFichier.addChoosableFileFilter(new ExtensionDeFichierAAfficher());

        
        btnChoisirFichier=new JButton("Choisir le nom du fichier");
        // The listeners receive the frame so they can reach the text area, file chooser and
        // dictionaries through the getters.
        btnChoisirFichier.addActionListener(new ActionChoisirNoimFichier(this));
        
        btnColorierMots=new JButton("Mise en couleur");
        btnColorierMots.addActionListener(new ActionColorierMots(this));
        
        
        //on établit les relations entre les composantes 
        GroupLayout layout=new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        
        //pour le sens horizontal
        GroupLayout.ParallelGroup hGrouppe=layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            //1ére colonne
            GroupLayout.SequentialGroup zoneTexteAreaEtAscenseurPourHori=layout.createSequentialGroup();
            // Preferred width 233 with an unbounded maximum lets the text area absorb all extra
            // horizontal space. The buttons sit below it, aligned to the right.
            zoneTexteAreaEtAscenseurPourHori.addComponent(scAscenseurTextArea,GroupLayout.DEFAULT_SIZE,233,Short.MAX_VALUE);
            hGrouppe.addGroup(zoneTexteAreaEtAscenseurPourHori);
            //2éme colonne
            hGrouppe.addComponent(btnChoisirFichier,GroupLayout.Alignment.TRAILING);
            hGrouppe.addComponent(btnColorierMots,GroupLayout.Alignment.TRAILING);
            
        layout.setHorizontalGroup(hGrouppe);
        
       //pour le sens vertical 
        GroupLayout.SequentialGroup vGrouppe=layout.createSequentialGroup();
            // Vertically, the scroll pane comes first, and the two buttons are stacked under it in
            // order.
            GroupLayout.ParallelGroup vGroupeZoneTexte=layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            vGroupeZoneTexte.addComponent(scAscenseurTextArea);
        vGrouppe.addGroup(vGroupeZoneTexte);
        
            vGrouppe.addComponent(btnChoisirFichier);
            vGrouppe.addComponent(btnColorierMots);
        
        layout.setVerticalGroup(vGrouppe);
              
        // Gives the frame an initial size from the layout; the constructor then overrides it with
        // the screen-based size.
        pack();

	}

	public static void main(String[] args) {

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Must be set before any component is created for it to take effect; it turns off
				// the bold default font of the Metal look and feel.
				UIManager.put("swing.boldMetal", Boolean.FALSE);
				// create the GUI on the event-handling thread
				// to avoid possible thread contention
				new EcranPremier().setVisible(true);
			}
		});

	}

	/**
	 * @return the zoneDeTexte
	 */
	public JTextArea getZoneDeTexte() {
		return zoneDeTexte;
	}

	/**
	 * @return the fcChercherFichier
	 */
	public JFileChooser getFcChercherFichier() {
		return fcChercherFichier;
	}




	/**
	 * @return the dictClefSAMPAValeurSAMPASimplifie
	 */
	public Map<String, String> getDictClefSAMPAValeurSAMPASimplifie() {
		return dictClefSAMPAValeurSAMPASimplifie;
	}




	/**
	 * @return the dictClefCouleurValeurNomCouleur
	 */
	public Map<String, String> getDictClefCouleurValeurNomCouleur() {
		return dictClefCouleurValeurNomCouleur;
	}




	/**
	 * @return the relationsSAMPASimplifiesEtSAMPAs
	 */
	public RelationsSAMPASimplifiesEtSAMPAs getRelationsSAMPASimplifiesEtSAMPAs() {
		return relationsSAMPASimplifiesEtSAMPAs;
	}




	/**
	 * @return the phonemesSAMPASimplifiesGraphemes
	 */
	public PhonemesGraphemes getPhonemesSAMPASimplifiesGraphemes() {
		return phonemesSAMPASimplifiesGraphemes;
	}


	/**
	 * @return the waitCursor
	 */
	public Cursor getWaitCursor() {
		return waitCursor;
	}


	/**
	 * @return the defaultCursor
	 */
	public Cursor getDefaultCursor() {
		return defaultCursor;
	}




	/**
	 * @return the sOcupePasAdequationMorphalou
	 */
	public SocupePasAdequationMorphalou getsOcupePasAdequationMorphalou() {
		return sOcupePasAdequationMorphalou;
	}
	

	
}
