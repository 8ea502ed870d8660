/*
 * Static helpers that turn the words of a text into an HTML page where each group of letters is
 * coloured by the sound it spells, plus small helpers for dates, file extensions and URL escaping.
 * The data flows through the methods in a fixed order because each step reads what the previous
 * one wrote. First, creerDictClefSAMPAValeurSAMPASimplifie and
 * creerPhonemesSAMPASimplifiesGraphemes build the lookup tables and the colour-to-class map. Next,
 * chercherPhonetique fetches each word's SAMPA from a web page, transformerDeSAMPAaSAMPA rewrites
 * it with rules, and transformerDeSAMPAEnSAMPASimplifie splits it into simplified phonemes. Then
 * mettreEnCouleurLesMots aligns those phonemes with the spelling, and creationFichierHTML writes
 * the page. The colour map built at the start is the shared state: its generated class names end
 * up both in the coloured pieces and in the page's CSS.
 */
package almeMex;

import exception.PhonemeSAMPADeMorphalouExistePasRelation;
import exception.PhonemeSAMPADeRelationExistePasDsListePhonemeSAMPA;
import exception.PhonemeSAMPADoubleDsRelation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simpleframework.xml.core.PersistenceException;

/**
 * Every member is static. The only mutable shared state is the date pattern map, which the static
 * block fills once.
 */
public class Util {

    /**
     * Maps a regex for a day/month/year shape to the SimpleDateFormat pattern that parses that
     * shape. The eight keys cover every mix of 1 or 2 digits for day and month with 2 or 4 digits
     * for year. Because String.matches needs a whole-string match, at most one key can match a
     * given input, so the unspecified HashMap iteration order never changes the result.
     */
    private static Map<String, String> regexToDatePattern = new HashMap<String, String>();

    static {
        regexToDatePattern.put("(\\d{1})/(\\d{1})/(\\d{2})", "d/M/yy");
        regexToDatePattern.put("(\\d{2})/(\\d{2})/(\\d{4})", "dd/MM/yyyy");
        regexToDatePattern.put("(\\d{2})/(\\d{2})/(\\d{2})", "dd/MM/yy");
        regexToDatePattern.put("(\\d{1})/(\\d{2})/(\\d{2})", "d/MM/yy");
        regexToDatePattern.put("(\\d{2})/(\\d{1})/(\\d{2})", "dd/M/yy");
        regexToDatePattern.put("(\\d{1})/(\\d{1})/(\\d{4})", "d/M/yyyy");
        regexToDatePattern.put("(\\d{2})/(\\d{1})/(\\d{4})", "dd/M/yyyy");
        regexToDatePattern.put("(\\d{1})/(\\d{2})/(\\d{4})", "d/MM/yyyy");
    }

    /**
     * Returns true only when the whole input has one of the eight shapes and that shape parses
     * strictly. For example, "5/3/21" matches the d/M/yy shape and parses, so the result is true.
     * "2021-03-05" matches no shape and gives false, "31/02/2021" matches a shape but is refused
     * by the strict parse, and null gives false.
     */
    public static boolean dateValide(String dateSaisie) {
        boolean dateEstValide = false;
        if (dateSaisie != null) {
            Set<Entry<String, String>> entrySet = regexToDatePattern.entrySet();
            for (Entry<String, String> entry : entrySet) {
                String reg = entry.getKey();
                // The first matching shape ends the loop either way (valid or not), since no other
                // shape can match the same string.
                if (dateSaisie.matches(reg)) {
                    SimpleDateFormat fmt = new SimpleDateFormat(entry.getValue());
                    // Not lenient, so a date such as 31/02/2021 or 12/13/2021 is refused.
                    fmt.setLenient(false);
                    try {
                        fmt.parse(dateSaisie.trim());
                        dateEstValide = true;
                        break;
                    } catch (ParseException pe) {
                        dateEstValide = false;
                        break;
                    }
                }
            }
        }
        return dateEstValide;
    }

    /**
     * Extension names in lower case, the same case getExtension returns, so they can be compared
     * with equals.
     */
    public static final String html = "html";
    public static final String htm = "htm";

    /**
     * Returns the text after the last dot, lower-cased; for example, "Page.HTML" gives "html". It
     * returns null when there is no dot, when the only dot is the first character (as in
     * ".profile"), or when the name ends with a dot (as in "a."). The file itself must not be
     * null.
     */
    public static String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');

        // i > 0 refuses a leading dot, and i < length - 1 refuses a trailing dot, so substring
        // never returns an empty extension.
        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Methode pour creer
     * dictClefSAMPAValeurSAMPASimplifie
     * C'est un dictionnaire qui associe le phoneme SAMPA à sa valeur SAMPA
     * simplifiee.
     * On va se servir de ce dictionnaire pour transformer les
     * phonemes SAMPA en phonemes SAMPA simplifies
     *
     * @param relationsSAMPASimplifiesEtSAMPAs
     * @param dictClefSAMPAValeurSAMPASimplifie
     * @throws PhonemeSAMPADoubleDsRelation
     */
    public static void creerDictClefSAMPAValeurSAMPASimplifie(
            RelationsSAMPASimplifiesEtSAMPAs relationsSAMPASimplifiesEtSAMPAs,
            Map<String, String> dictClefSAMPAValeurSAMPASimplifie)
            throws PhonemeSAMPADoubleDsRelation {
        // Fills the caller's map so that each SAMPA phoneme listed in a relation points to that
        // relation's simplified phoneme. A relation with a null simplified phoneme, or a null
        // entry in its list, contributes nothing.
        Iterator<RelationSAMPASimplifieEtSAMPAs> iterateurRelation = relationsSAMPASimplifiesEtSAMPAs
                .getListeRelationsSAMPASimplifiesEtSAMPAs().iterator();
        while (iterateurRelation.hasNext()) {
            RelationSAMPASimplifieEtSAMPAs itemRelationSAMPASimplifieEtSAMPAs = iterateurRelation
                    .next();
            Iterator<String> iterateurPhonemeSAMPA = itemRelationSAMPASimplifieEtSAMPAs
                    .getListePhonemeSAMPA().iterator();
            while (iterateurPhonemeSAMPA.hasNext()) {
                String phonemeSAMPA = iterateurPhonemeSAMPA.next();
                // Je veux generer une exception si je trouve un phoneme SAMPA
                // double
                if (itemRelationSAMPASimplifieEtSAMPAs
                        .getPhonemeSAMPASimplifie() != null
                        && phonemeSAMPA != null) {
                    // The duplicate check also counts keys that were already in the caller's map
                    // before the call. A phoneme listed twice, even with the same simplified
                    // value, throws; the entries added before the throw stay in the map.
                    if (!dictClefSAMPAValeurSAMPASimplifie
                            .containsKey(phonemeSAMPA)) {
                        // Je cree l'association entre phoneme SAMPA et le
                        // phoneme
                        // SAMPA simplified.
                        dictClefSAMPAValeurSAMPASimplifie.put(phonemeSAMPA,
                                itemRelationSAMPASimplifieEtSAMPAs
                                        .getPhonemeSAMPASimplifie());
                    } else {
                        throw new PhonemeSAMPADoubleDsRelation(
                                "Le phonemeSAMPA suivant: " + phonemeSAMPA
                                        + " existe deux fois dans le fichier relation.");
                    }
                }
            }
        }
    }

    /**
     * Methode que creent les phonemes SAMPA Simplifiees et les graphemes
     * associees à partir des autres classes.
     *
     * @param relationsSAMPASimplifiesEtSAMPAs
     * @param phonemesSAMPAsGraphemes
     * @param phonemesSAMPASimplifiesGraphemes
     * @param dictClefCouleurValeurNomCouleur
     * @throws PhonemeSAMPADeRelationExistePasDsListePhonemeSAMPA
     */
    public static void creerPhonemesSAMPASimplifiesGraphemes(
            RelationsSAMPASimplifiesEtSAMPAs relationsSAMPASimplifiesEtSAMPAs,
            PhonemesGraphemes phonemesSAMPAsGraphemes,
            PhonemesGraphemes phonemesSAMPASimplifiesGraphemes,
            Map<String, String> dictClefCouleurValeurNomCouleur)
            throws PhonemeSAMPADeRelationExistePasDsListePhonemeSAMPA {
        // Counter used to build class names such as "couleur2". It goes up once per relation and
        // once more for each new colour, so names are unique within one call but not consecutive.
        // Trace from 1: the first relation raises it to 2; a new bottom colour becomes "couleur2"
        // and the counter goes to 3; a new top colour becomes "couleur3" and it goes to 4; the
        // next relation starts at 5.
        int permetCreerCouleurUnique = 1;
        Iterator<RelationSAMPASimplifieEtSAMPAs> iterateurRelation = relationsSAMPASimplifiesEtSAMPAs
                .getListeRelationsSAMPASimplifiesEtSAMPAs().iterator();
        PhonemeGraphemesCouleur phonemeSAMPASimplifieGraphemes = new PhonemeGraphemesCouleur();
        while (iterateurRelation.hasNext()) {
            RelationSAMPASimplifieEtSAMPAs itemRelationSAMPASimplifieEtSAMPAs = iterateurRelation
                    .next();
            permetCreerCouleurUnique += 1;
            // Cree phoneme SAMPA simplifie et graphemes
            phonemeSAMPASimplifieGraphemes = new PhonemeGraphemesCouleur();
            phonemeSAMPASimplifieGraphemes
                    .setPhoneme(itemRelationSAMPASimplifieEtSAMPAs
                            .getPhonemeSAMPASimplifie());
            // Ajoute couleur
            if (!dictClefCouleurValeurNomCouleur
                    .containsKey(itemRelationSAMPASimplifieEtSAMPAs
                            .getCouleurBas())) {
                dictClefCouleurValeurNomCouleur.put(
                        itemRelationSAMPASimplifieEtSAMPAs.getCouleurBas(),
                        "couleur" + permetCreerCouleurUnique);
                permetCreerCouleurUnique += 1;
            }
            // The name is looked up after the possible insert, so the lookup always finds one. A
            // colour already seen, in this relation or an earlier one, reuses its first class
            // name.
            phonemeSAMPASimplifieGraphemes
                    .setNomCouleurBas(dictClefCouleurValeurNomCouleur
                            .get(itemRelationSAMPASimplifieEtSAMPAs
                                    .getCouleurBas()));

            // When the top colour equals the bottom colour, it is already a key at this point, so
            // both sides share one class name and the counter does not move.
            if (!dictClefCouleurValeurNomCouleur
                    .containsKey(itemRelationSAMPASimplifieEtSAMPAs
                            .getCouleurHaut())) {
                dictClefCouleurValeurNomCouleur
                        .put(itemRelationSAMPASimplifieEtSAMPAs
                                        .getCouleurHaut(),
                                "couleur" + permetCreerCouleurUnique);
                permetCreerCouleurUnique += 1;
            }
            phonemeSAMPASimplifieGraphemes
                    .setNomCouleurHaut(dictClefCouleurValeurNomCouleur
                            .get(itemRelationSAMPASimplifieEtSAMPAs
                                    .getCouleurHaut()));

            // Cree liste de graphemes
            // Si une relation existe mal, on doit lancer une exception. Donc
            // il faut etre sur qu'un phoneme SAMPA existe deja dans la
            // liste
            // PhonemesSAMPAGraphemes
            List<String> listeGraphemeDuSAMPASimplifie = new ArrayList<String>();
            final Iterator<String> iterateurPhonemeSAMPA = itemRelationSAMPASimplifieEtSAMPAs
                    .getListePhonemeSAMPA().iterator();
            while (iterateurPhonemeSAMPA.hasNext()) {
                final String phonemeSAMPA = iterateurPhonemeSAMPA
                        .next();
                // Every SAMPA phoneme of a relation must already be a key of the SAMPA grapheme
                // table. When one is not, the method throws; relations handled before that point
                // have already been appended to the output and their colours added to the map.
                if (!phonemesSAMPAsGraphemes
                        .getDictClefPhonemeValeurphonemeGraphemes()
                        .containsKey(phonemeSAMPA)) {
                    throw new PhonemeSAMPADeRelationExistePasDsListePhonemeSAMPA(
                            "Le phoneme SAMPA "
                                    + phonemeSAMPA
                                    + " n'existe pas dans la liste "
                                    + "ListePhonemesSAMPAGraphemes.xml.");
                }
                final PhonemeGraphemesCouleur phonemeSAMPAGraphemes = phonemesSAMPAsGraphemes
                        .getDictClefPhonemeValeurphonemeGraphemes().get(
                                phonemeSAMPA);
                final List<String> listeGraphemeDuSAMPA = phonemeSAMPAGraphemes
                        .getListGraphemes();
                // La liste de graphemes du phoneme SAMPA simplifie est la
                // liste
                // de tous les graphemes differentes des phonemes SAMPAs
                // associees à lui.
                final Iterator<String> iterateurGraphemeDuPhonemeSAMPA = listeGraphemeDuSAMPA
                        .iterator();
                // Builds the union of the grapheme lists of all SAMPA phonemes in the relation.
                // For example, lists [x, y] and [y, z] give [x, y, z], with the repeated y kept
                // once by the contains test.
                while (iterateurGraphemeDuPhonemeSAMPA.hasNext()) {
                    final String grapheme = iterateurGraphemeDuPhonemeSAMPA
                            .next();
                    // Condition pour mets pas un grapheme deja present
                    if (!listeGraphemeDuSAMPASimplifie.contains(grapheme)) {
                        listeGraphemeDuSAMPASimplifie.add(grapheme);
                    }
                }

            }

            // Natural String order, so the resulting list does not depend on the order in which
            // the relation lists its SAMPA phonemes.
            Collections.sort(listeGraphemeDuSAMPASimplifie);
            phonemeSAMPASimplifieGraphemes
                    .setListGraphemes(listeGraphemeDuSAMPASimplifie);
            // Results are appended in relation order to the list of the target object; earlier
            // contents of that list are kept.
            phonemesSAMPASimplifiesGraphemes.getListPhonemeGraphemes().add(
                    phonemeSAMPASimplifieGraphemes);
        }
    }

    /**
     * Applique les regles de SAMPA a SAMPA a la phonetique de chaque mot.
     * Methode : transformerDeSAMPAaSAMPA
     *
     * @param listeDeMotsEtSeparateursDuText
     * @param reglesDeSAMPAaSAMPA
     * @param messageErreur
     */
    public static void transformerDeSAMPAaSAMPA(
            List<UneTranscriptionEnCouleurUnMot> listeDeMotsEtSeparateursDuText,
            ReglesDeSAMPAaSAMPA reglesDeSAMPAaSAMPA, StringBuffer messageErreur
    ) {
        // Runs every rule, in list order, over each word's SAMPA text; separators are skipped. A
        // rule that fires changes the text at once, so the next rule tests and rewrites the
        // updated text, not the original.
        Iterator<UneTranscriptionEnCouleurUnMot> iterUneTranscriptionEnCouleurUnMot
                = listeDeMotsEtSeparateursDuText.iterator();
        // Holds the alternation of orthography conditions for the current rule and is reset for
        // each rule.
        String sMotifSurOrtho = "";
        while (iterUneTranscriptionEnCouleurUnMot.hasNext()) {
            final UneTranscriptionEnCouleurUnMot uneTranscriptionEnCouleurUnMot
                    = iterUneTranscriptionEnCouleurUnMot
                    .next();
            if (!uneTranscriptionEnCouleurUnMot.getEstCeUnMot()) {
                continue;
            }
            Iterator<RegleDeSAMPAaSAMPA> iterRegleDeSAMPAaSAMPA
                    = reglesDeSAMPAaSAMPA.getListeReglesDeSAMPAaSAMPA()
                    .iterator();
            while (iterRegleDeSAMPAaSAMPA.hasNext()) {
                final RegleDeSAMPAaSAMPA regleDeSAMPAaSAMPA = iterRegleDeSAMPAaSAMPA
                        .next();

                // find() looks for the condition anywhere in the phonetics, not as a whole-string
                // match. The pattern is compiled again for every word and rule pair.
                final Pattern pConditionSurSAMPA = Pattern
                        .compile(regleDeSAMPAaSAMPA.getConditionSurSAMPA());
                final Matcher mConditionSurSAMPA = pConditionSurSAMPA
                        .matcher(uneTranscriptionEnCouleurUnMot
                                .getPhonetiqueSAMPA());
                final boolean bConditionSurSampa = mConditionSurSAMPA.find();
                sMotifSurOrtho = "";
                // Joins the orthography conditions into one regex, such as "a|b|c" for three
                // entries, with no grouping around each entry. With an empty list the pattern is
                // "", which find() matches at position 0, so a rule without orthography conditions
                // tests the SAMPA condition alone.
                for (int i = 0; i < regleDeSAMPAaSAMPA
                        .getConditionSurOrthographe().size(); i++) {
                    if (i == 0) {
                        sMotifSurOrtho = regleDeSAMPAaSAMPA
                                .getConditionSurOrthographe().get(0);
                    } else {
                        sMotifSurOrtho += "|"
                                + regleDeSAMPAaSAMPA
                                .getConditionSurOrthographe().get(i);
                    }

                }
                final Pattern pConditionSurOrtho
                        = Pattern.compile(sMotifSurOrtho);
                final Matcher mConditionSurOrtho = pConditionSurOrtho
                        .matcher(uneTranscriptionEnCouleurUnMot
                                .getOrthographeMot());
                // The "yes" action needs both conditions to hold. Any other outcome falls to the
                // "no" action, if the rule has one.
                if (bConditionSurSampa && mConditionSurOrtho.find()) {
                    Pattern pActionSiOui = Pattern.compile(regleDeSAMPAaSAMPA.
                            getActionSiOui().getLePhoneme());
                    // Each occurrence of the action's LePhoneme is replaced by getEstRemplacePar.
                    // That text is a regex replacement string, in which "$" and "\" are special.
                    Matcher mActionSiOui = pActionSiOui.matcher(
                            uneTranscriptionEnCouleurUnMot.getPhonetiqueSAMPA());
                    // Writing the result back at once is what makes later rules in this loop see
                    // the rewritten phonetics.
                    uneTranscriptionEnCouleurUnMot.setPhonetiqueSAMPA(mActionSiOui
                            .replaceAll(regleDeSAMPAaSAMPA.getActionSiOui().
                                    getEstRemplacePar()));
                } else {
                    //Gere le cas ou les conditions ne sont pas toutes remplies.
                    //Gerer le cas do la regle ne contient pas un action Si Non.
                    if (regleDeSAMPAaSAMPA.getActionSiNon() != null) {
                        // Here too the action's LePhoneme is replaced, whether or not the SAMPA
                        // condition held.
                        Pattern pActionSiNon = Pattern.compile(regleDeSAMPAaSAMPA.
                                getActionSiNon().getLePhoneme());
                        Matcher mActionSiNon = pActionSiNon.matcher(
                                uneTranscriptionEnCouleurUnMot.getPhonetiqueSAMPA());
                        uneTranscriptionEnCouleurUnMot.setPhonetiqueSAMPA(mActionSiNon
                                .replaceAll(regleDeSAMPAaSAMPA.getActionSiNon().
                                        getEstRemplacePar()));

                    }
                }
            }

        }
    }

    /**
     * @param listeMotsEtseparateurs
     * @param dictClefSAMPAValeurSAMPASimplifie
     * @param messageErreur
     * @throws PhonemeSAMPADeMorphalouExistePasRelation
     */
    public static void transformerDeSAMPAEnSAMPASimplifie(
            List<UneTranscriptionEnCouleurUnMot> listeMotsEtseparateurs,
            Map<String, String> dictClefSAMPAValeurSAMPASimplifie, StringBuffer messageErreur)
            throws PhonemeSAMPADeMorphalouExistePasRelation {
        // Lists every way to cut the space-separated SAMPA tokens of a word into consecutive runs,
        // where each run, with its tokens joined without spaces, is a key of the
        // SAMPA-to-simplified map. Each complete cut becomes one candidate holding the whole
        // spelling and the simplified phoneme list. For example, tokens [a, Z, d] with keys "a",
        // "Z", "aZ" and "d" give two candidates: from a|Z|d and from aZ|d. A word with no complete
        // cut, or with empty phonetics, gets no candidate.
        Iterator<UneTranscriptionEnCouleurUnMot> iterUneTranscriptionEnCouleurUnMot
                = listeMotsEtseparateurs.iterator();
        while (iterUneTranscriptionEnCouleurUnMot.hasNext()) {
            UneTranscriptionEnCouleurUnMot uneTranscriptionEnCouleurUnMot
                    = iterUneTranscriptionEnCouleurUnMot
                    .next();
            if (!uneTranscriptionEnCouleurUnMot.getEstCeUnMot()) {
                continue;
            }
            // On decoupe phonetique en phonemes SAMPAs et transcrit en
            // phonemes SAMPAs simplifies
            List<PhonetiqueSAMPASimplifieEnConstruction> listeDesPhonetiquesTransitoires
                    = new ArrayList<PhonetiqueSAMPASimplifieEnConstruction>();
            List<PhonetiqueSAMPASimplifieEnConstruction> listeDesPhonetiquesFinales
                    = new ArrayList<PhonetiqueSAMPASimplifieEnConstruction>();
            // Transforme en liste de phoneme SAMPA (separes par des espaces) Exemple:
            // a Z d R => [a][Z][d][R].
            final StringTokenizer tokenizer = new StringTokenizer(
                    uneTranscriptionEnCouleurUnMot.getPhonetiqueSAMPA(), " ");
            List<String> listePhonetiqueSAMPA = new ArrayList<String>();
            while (tokenizer.hasMoreTokens()) {
                listePhonetiqueSAMPA.add(tokenizer.nextToken());
            }
            // The search starts from one state with nothing converted and all tokens left.
            PhonetiqueSAMPASimplifieEnConstruction premierePhonetiqueSAMPASimplifieEnConstruction
                    = new PhonetiqueSAMPASimplifieEnConstruction();
            premierePhonetiqueSAMPASimplifieEnConstruction
                    .setResteListePhonetiqueSAMPA(listePhonetiqueSAMPA);
            listeDesPhonetiquesTransitoires
                    .add(premierePhonetiqueSAMPASimplifieEnConstruction);
            // Work list walked through a ListIterator. Each state is removed when taken, and each
            // child state is inserted at the cursor and stepped back over, so the child lies ahead
            // of the cursor and the same loop visits it later.
            ListIterator<PhonetiqueSAMPASimplifieEnConstruction> listIterDesPhonetiquesTransitoires
                    = listeDesPhonetiquesTransitoires.listIterator();
            while (listIterDesPhonetiquesTransitoires
                    .hasNext()) {
                final PhonetiqueSAMPASimplifieEnConstruction phonetiqueSAMPASimplifieEnConstruction
                        = listIterDesPhonetiquesTransitoires
                        .next();
                // On enleve cette partie de listeDesPhonetiquesTransitoires.
                listIterDesPhonetiquesTransitoires.remove();
                final StringBuffer phonemesSAMPAAChercher
                        = new StringBuffer();
                // The prefix grows one token at a time with no separator, so tokens "a" then "Z"
                // are looked up as "a" and then "aZ". A key that spans several tokens must
                // therefore be written without spaces. Every matching prefix length opens its own
                // branch, not just the longest one.
                for (int i = 0; i < phonetiqueSAMPASimplifieEnConstruction
                        .getResteListePhonetiqueSAMPA().size(); i++) {
                    phonemesSAMPAAChercher
                            .append(phonetiqueSAMPASimplifieEnConstruction
                                    .getResteListePhonetiqueSAMPA().get(i));
                    // Verifie si le dictionnaire contient la cle.
                    // Le dictionnaire est un dictionnaire qui associe
                    // le phoneme SAMPA à sa valeur SAMPA simplifiee.
                    if (dictClefSAMPAValeurSAMPASimplifie
                            .containsKey(phonemesSAMPAAChercher.toString())) {
                        // On prendra le reste de listePhonetiqueSAMPA,
                        // c'est-à-dire on prendra listePhonetiqueSAMPA[i+1...]
                        // que l'on transformera en phoneme SAMPA
                        // simplifie. Et on ajoute ce symbole pour avoir
                        // le phoneme SAMPA Simplifie associe à l'ancien
                        // reste de listePhonetiqueSAMPA[1...i].
                        PhonetiqueSAMPASimplifieEnConstruction nouveauPhonetiqueSAMPASimplifieEnConstruction
                                = new PhonetiqueSAMPASimplifieEnConstruction();
                        nouveauPhonetiqueSAMPASimplifieEnConstruction
                                .setResteListePhonetiqueSAMPA(phonetiqueSAMPASimplifieEnConstruction
                                        .getResteListePhonetiqueSAMPA().subList(
                                                i + 1,
                                                phonetiqueSAMPASimplifieEnConstruction
                                                .getResteListePhonetiqueSAMPA()
                                                .size()));
                        // Je copie le tableau liste de PHONEME SAMPA
                        // simplifies.
                        nouveauPhonetiqueSAMPASimplifieEnConstruction
                                .getPhonetiqueSAMPASimplifie().addAll(
                                        phonetiqueSAMPASimplifieEnConstruction
                                                .getPhonetiqueSAMPASimplifie());
                        // Puis j'ajoute le nouveau phoneme SAMPA Simplifie.
                        nouveauPhonetiqueSAMPASimplifieEnConstruction
                                .getPhonetiqueSAMPASimplifie()
                                .add(dictClefSAMPAValeurSAMPASimplifie
                                        .get(phonemesSAMPAAChercher.toString()));
                        // A state with no tokens left is a complete cut; otherwise it goes back on
                        // the work list to be extended.
                        if (nouveauPhonetiqueSAMPASimplifieEnConstruction
                                .getResteListePhonetiqueSAMPA().size() == 0) {
                            listeDesPhonetiquesFinales
                                    .add(nouveauPhonetiqueSAMPASimplifieEnConstruction);
                        } else {
                            listIterDesPhonetiquesTransitoires
                                    .add(nouveauPhonetiqueSAMPASimplifieEnConstruction);
                            // Stepping back puts the cursor before the new state, so the outer
                            // next() returns it; states added for larger i on the same pass are
                            // also inserted ahead of the cursor.
                            listIterDesPhonetiquesTransitoires.previous();
                        }
                    }
                }
            }
            //Creer la liste de ResteOrthographeListeSAMPASimplifie du mot
            Iterator<PhonetiqueSAMPASimplifieEnConstruction> iterListeDesPhonetiquesFinales
                    = listeDesPhonetiquesFinales.iterator();
            // One candidate per complete cut; the spelling still to match starts as the whole
            // word.
            while (iterListeDesPhonetiquesFinales.hasNext()) {
                final ResteOrthographeListeSAMPASimplifie resteOrthographeListeSAMPASimplifie
                        = new ResteOrthographeListeSAMPASimplifie();
                resteOrthographeListeSAMPASimplifie
                        .setResteOrthographe(uneTranscriptionEnCouleurUnMot
                                .getOrthographeMot());
                resteOrthographeListeSAMPASimplifie
                        .setListeSAMPASimplifie(iterListeDesPhonetiquesFinales.next()
                                .getPhonetiqueSAMPASimplifie());
                uneTranscriptionEnCouleurUnMot
                        .getListeResteOrthographeListeSAMPASimplifie().add(
                                resteOrthographeListeSAMPASimplifie);
            }
        }
    }

    /**
     * @param listeDeMotsEtSeparateursDuText
     * @param phonemesSAMPASimplifiesGraphemes
     * @param dictClefCouleurValeurNomCouleur
     * @param listeTranscriptionsDesMotCouleurs
     * @param messageErreur
     */
    public static void mettreEnCouleurLesMots(
            List<UneTranscriptionEnCouleurUnMot> listeDeMotsEtSeparateursDuText,
            PhonemesGraphemes phonemesSAMPASimplifiesGraphemes,
            Map<String, String> dictClefCouleurValeurNomCouleur,
            List<UneTranscriptionEnCouleurUnMot> listeTranscriptionsDesMotCouleurs,
            StringBuffer messageErreur) {
        // For each entry, in input order, builds the finished colourings and appends exactly one
        // of them to the output list, so the output has one entry per input entry. Separators and
        // words take different sub-methods, but both leave at least one finished colouring, which
        // the choice step needs.
        String mot = "";
        Iterator<UneTranscriptionEnCouleurUnMot> iterUneTranscriptionEnCouleurUnMot
                = listeDeMotsEtSeparateursDuText.iterator();

        while (iterUneTranscriptionEnCouleurUnMot.hasNext()) {
            final UneTranscriptionEnCouleurUnMot uneTranscriptionEnCouleurUnMot
                    = iterUneTranscriptionEnCouleurUnMot
                    .next();
            // A new list for each entry keeps the candidates of one word apart from those of the
            // next.
            final List<UneTranscriptionEnCouleurUnMot> listeTranscriptionsEnCouleurUnMotFinis
                    = new ArrayList<UneTranscriptionEnCouleurUnMot>();
            if (!uneTranscriptionEnCouleurUnMot.getEstCeUnMot()) {
                mettreEnCouleurLeSeparateur(uneTranscriptionEnCouleurUnMot,
                        listeTranscriptionsEnCouleurUnMotFinis);
            } else {
                mettreEnCouleurUnVraiMot(uneTranscriptionEnCouleurUnMot,
                        phonemesSAMPASimplifiesGraphemes,
                        listeTranscriptionsEnCouleurUnMotFinis,
                        dictClefCouleurValeurNomCouleur, messageErreur);
            }
            List<UneTranscriptionEnCouleurUnMot> listeDeLaBonneTranspositionDunMot = new ArrayList<UneTranscriptionEnCouleurUnMot>();
            // Keeps the first finished colouring, which is the first alignment the word search
            // completed.
            choisirLaBonneTransposition(
                    listeTranscriptionsEnCouleurUnMotFinis,
                    listeDeLaBonneTranspositionDunMot);

            listeTranscriptionsDesMotCouleurs
                    .addAll(listeDeLaBonneTranspositionDunMot);
        }
    }

    /**
     * Sous-methode de mettreEnCouleurLesMots
     *
     * @param transcriptionDuSeparateur
     * @param listeTranscriptionsEnCouleurUnMotFinis
     */
    public static void mettreEnCouleurLeSeparateur(
            UneTranscriptionEnCouleurUnMot transcriptionDuSeparateur,
            List<UneTranscriptionEnCouleurUnMot> listeTranscriptionsEnCouleurUnMotFinis) {
        // Si le separateur est un espace on le change par & nbsp
        final String motifEquivalentEspace = "[ \\n\\r\\f\\t]";
        // Whitespace class used with the length check below. A separator longer than one character
        // is escaped as it is, even when it is made of whitespace.
        final Pattern patternEquivalentEspace = Pattern
                .compile(motifEquivalentEspace);
        final Matcher matcherEquivalentEspace = patternEquivalentEspace
                .matcher(transcriptionDuSeparateur.getOrthographeMot());
        final PhonemeGraphemeCouleur seprateurPhonemeGraphemeCouleur
                = new PhonemeGraphemeCouleur();
        seprateurPhonemeGraphemeCouleur.setNomCouleurBas("white");
        seprateurPhonemeGraphemeCouleur.setNomCouleurHaut("white");
        // Only a one-character whitespace separator becomes "&nbsp;", so single spaces survive in
        // the HTML. Longer separators are escaped and kept as they are. Both colours are "white",
        // a class written by creationFichierHTML.
        if (transcriptionDuSeparateur.getOrthographeMot().length() == 1
                && matcherEquivalentEspace.find()) {
            seprateurPhonemeGraphemeCouleur.setGraphemes("&nbsp;");
        } else {
            seprateurPhonemeGraphemeCouleur
                    .setGraphemes(echapperHTML(transcriptionDuSeparateur.getOrthographeMot()));
        }
        // The same separator object receives its single white piece and is then used as its own
        // finished colouring.
        transcriptionDuSeparateur
                .addToListePhonemeGraphemeCouleur(seprateurPhonemeGraphemeCouleur);
        listeTranscriptionsEnCouleurUnMotFinis.add(transcriptionDuSeparateur);
    }

    /**
     * Sous-methode de mettreEnCouleurLesMots
     *
     * @param premiereTranscriptionEnCouleurUnMot
     * @param phonemesSAMPASimplifiesGraphemes
     * @param listeTranscriptionsEnCouleurUnMotFinis
     * @param dictClefCouleurValeurNomCouleur
     * @param messageErreur
     */
    public static void mettreEnCouleurUnVraiMot(
            UneTranscriptionEnCouleurUnMot premiereTranscriptionEnCouleurUnMot,
            PhonemesGraphemes phonemesSAMPASimplifiesGraphemes,
            List<UneTranscriptionEnCouleurUnMot> listeTranscriptionsEnCouleurUnMotFinis,
            Map<String, String> dictClefCouleurValeurNomCouleur,
            StringBuffer messageErreur) {
        // Seeds the list with the original transcription. The loop takes it and removes it, and
        // completed colourings are later inserted behind the cursor, so the outer loop runs only
        // once and what is left in the list at the end is the result.
        listeTranscriptionsEnCouleurUnMotFinis
                .add(premiereTranscriptionEnCouleurUnMot);
        ListIterator<UneTranscriptionEnCouleurUnMot> listIteTranscriptionsEnCouleurUnMotEnCouleur = listeTranscriptionsEnCouleurUnMotFinis
                .listIterator();
        while (listIteTranscriptionsEnCouleurUnMotEnCouleur.hasNext()) {
            UneTranscriptionEnCouleurUnMot uneTranscriptionEnCouleurUnMot = listIteTranscriptionsEnCouleurUnMotEnCouleur
                    .next();
            listIteTranscriptionsEnCouleurUnMotEnCouleur.remove();
            // Work list over the word's candidates from transformerDeSAMPAEnSAMPASimplifie. Each
            // one is removed when taken, so after this loop the original transcription no longer
            // holds any candidates.
            ListIterator<ResteOrthographeListeSAMPASimplifie> listIterResteOrthographeListeSAMPASimplifie = uneTranscriptionEnCouleurUnMot
                    .getListeResteOrthographeListeSAMPASimplifie().listIterator();
            while (listIterResteOrthographeListeSAMPASimplifie.hasNext()) {
                ResteOrthographeListeSAMPASimplifie resteOrthographeListeSAMPASimplifie = listIterResteOrthographeListeSAMPASimplifie
                        .next();
                listIterResteOrthographeListeSAMPASimplifie.remove();
                final StringBuffer phonemesAChercher = new StringBuffer();
                // Grows a prefix of the remaining simplified phonemes. For each prefix that is a
                // key of the simplified grapheme table, it tries every leading slice of the
                // remaining spelling, so one phoneme group can match one letter or several.
                for (int i = 0; i < resteOrthographeListeSAMPASimplifie
                        .getListeSAMPASimplifie().size(); i++) {
                    phonemesAChercher
                            .append(resteOrthographeListeSAMPASimplifie
                                    .getListeSAMPASimplifie().get(i));
                    // Si on trouve le phoneme SAMPA Simplifie dans le
                    // dictionnaire
                    // qui associe le phoneme SAMPA simplifie à son PhonemeGraphemesCouleur
                    // Je cherche les differentes tailles de graphemes de ce
                    // phoneme SAMPA simplifie.
                    // Cela marche comme ca: prendre les premieres
                    // lettres de l'orthographe.
                    // Si on trouve une de ces lettres dans la liste de
                    // graphemes de ce phoneme SAMPA simplifie
                    // On la met dans un nouveau ResteOrthographeListeSAMPASimplifie et
                    // faire la suite...
                    if (phonemesSAMPASimplifiesGraphemes
                            .getDictClefPhonemeValeurphonemeGraphemes()
                            .containsKey(phonemesAChercher.toString())) {
                        PhonemeGraphemesCouleur phonemeSAMPASimplifieGraphemesCouleur
                                = phonemesSAMPASimplifiesGraphemes
                                .getDictClefPhonemeValeurphonemeGraphemes()
                                .get(phonemesAChercher.toString());
                        // Parcourir l'orthographe restante du mot
                        for (int k = 1; k <= resteOrthographeListeSAMPASimplifie
                                .getResteOrthographe().length(); k++) {
                            // La on teste un grapheme :
                            // Par exemple aujourdh.
                            // Au premier passage, on aura a.
                            // puis la on verifie si le grapheme a trouve'
                            // existe dans la liste attribue' au dictionnaire
                            // du phoneme
                            final String rechercheGrapheme = resteOrthographeListeSAMPASimplifie
                                    .getResteOrthographe().substring(0, k)
                                    .toLowerCase();
                            // The slice is lower-cased for the test, but the piece stored below
                            // keeps the original case. For example, with spelling "Eau", remaining
                            // phonemes [O] and "eau" among O's graphemes, k=1 "e" and k=2 "ea"
                            // fail, k=3 "eau" matches, and the shown text is "Eau".
                            if (phonemeSAMPASimplifieGraphemesCouleur
                                    .getListGraphemes().contains(
                                            rechercheGrapheme)) {
                                // A new candidate is made for each match, copying the pieces found
                                // so far. Branches therefore never share or overwrite each other's
                                // progress.
                                final ResteOrthographeListeSAMPASimplifie nouvResteOrthographeListeSAMPASimplifie
                                        = new ResteOrthographeListeSAMPASimplifie();
                                // On prend le reste de l'orthographe du mot
                                // à partir du grapheme k trouve.
                                nouvResteOrthographeListeSAMPASimplifie
                                        .setResteOrthographe(resteOrthographeListeSAMPASimplifie
                                                .getResteOrthographe().substring(k));
                                // On prend le reste de la liste de phoneme
                                // SAMPA
                                // simpliee à partir du i+1 phoneme SAMPA
                                // ayant
                                // permi de trouver le grapheme k de
                                // l'orthographe restante.
                                nouvResteOrthographeListeSAMPASimplifie
                                        .setListeSAMPASimplifie(resteOrthographeListeSAMPASimplifie
                                                .getListeSAMPASimplifie()
                                                .subList(
                                                        i + 1,
                                                        resteOrthographeListeSAMPASimplifie
                                                        .getListeSAMPASimplifie()
                                                        .size()));
                                // Avec la liste des precedents
                                // PhonemeGraphemeCouleur.
                                nouvResteOrthographeListeSAMPASimplifie
                                        .getListePhonemeGraphemeCouleurEncours()
                                        .addAll(resteOrthographeListeSAMPASimplifie
                                                .getListePhonemeGraphemeCouleurEncours());
                                final PhonemeGraphemeCouleur phonemeGraphemeCouleur
                                        = new PhonemeGraphemeCouleur();
                                // Ajout du PhonemeGraphemeCouleur correspondant
                                // au phoneme SAMPA simplifie et au grapheme
                                // trouve'.
                                phonemeGraphemeCouleur
                                        .setGraphemes(echapperHTML(resteOrthographeListeSAMPASimplifie
                                                .getResteOrthographe().substring(0, k)));
                                phonemeGraphemeCouleur
                                        .setPhoneme(phonemesAChercher.toString());
                                phonemeGraphemeCouleur
                                        .setNomCouleurBas(phonemeSAMPASimplifieGraphemesCouleur
                                                .getNomCouleurBas());
                                phonemeGraphemeCouleur
                                        .setNomCouleurHaut(phonemeSAMPASimplifieGraphemesCouleur
                                                .getNomCouleurHaut());

                                nouvResteOrthographeListeSAMPASimplifie
                                        .getListePhonemeGraphemeCouleurEncours()
                                        .add(phonemeGraphemeCouleur);
                                // On teste le reste pour voir si son orthographe est vide
                                // et sa liste de PhonemeSAMPA. C'est-à-dire est vide
                                if (nouvResteOrthographeListeSAMPASimplifie
                                        .getListeSAMPASimplifie().size() == 0
                                        && nouvResteOrthographeListeSAMPASimplifie
                                        .getResteOrthographe()
                                        .length() == 0) {
                                    final UneTranscriptionEnCouleurUnMot nouvelleTranscriptionEnCouleurUnMot
                                            = new UneTranscriptionEnCouleurUnMot();
                                    nouvelleTranscriptionEnCouleurUnMot
                                            .setEstCeUnMot(true);
                                    nouvelleTranscriptionEnCouleurUnMot
                                            .setOrthographeMot(uneTranscriptionEnCouleurUnMot
                                                    .getOrthographeMot());
                                    nouvelleTranscriptionEnCouleurUnMot
                                            .setPhonetiqueSAMPA(uneTranscriptionEnCouleurUnMot
                                                    .getPhonetiqueSAMPA());
                                    nouvelleTranscriptionEnCouleurUnMot
                                            .addAllToListePhonemeGraphemeCouleur(
                                                    nouvResteOrthographeListeSAMPASimplifie
                                                    .getListePhonemeGraphemeCouleurEncours());
                                    // The completed colouring is inserted behind the outer cursor,
                                    // so the outer loop does not take it up again and it stays in
                                    // the result list.
                                    listIteTranscriptionsEnCouleurUnMotEnCouleur
                                            .add(nouvelleTranscriptionEnCouleurUnMot);
                                } else if (nouvResteOrthographeListeSAMPASimplifie
                                        .getResteOrthographe().length() != 0
                                        && nouvResteOrthographeListeSAMPASimplifie
                                        .getListeSAMPASimplifie().size() != 0) {
                                    // Stepping back makes the inner loop visit the new candidate
                                    // next, as in the work list of
                                    // transformerDeSAMPAEnSAMPASimplifie.
                                    listIterResteOrthographeListeSAMPASimplifie
                                            .add(nouvResteOrthographeListeSAMPASimplifie);
                                    listIterResteOrthographeListeSAMPASimplifie
                                            .previous();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Si listeTranscriptionsEnCouleurUnMotFinis est vide
        // on l'ajoute un seul Phoneme Grapheme Couleur
        // avec l'original du mot couleur blanc.
        if (listeTranscriptionsEnCouleurUnMotFinis.size() == 0) {
            // The word is turned into a non-word so that it is treated like a separator from here
            // on; it is shown in white as a single escaped piece and reported in messageErreur.
            premiereTranscriptionEnCouleurUnMot.setEstCeUnMot(false);
            PhonemeGraphemeCouleur phonemeGraphemeCouleur = new PhonemeGraphemeCouleur();
            phonemeGraphemeCouleur.setGraphemes(echapperHTML(premiereTranscriptionEnCouleurUnMot
                    .getOrthographeMot()));
            phonemeGraphemeCouleur.setNomCouleurBas("white");
            phonemeGraphemeCouleur.setNomCouleurHaut("white");
            premiereTranscriptionEnCouleurUnMot
                    .addToListePhonemeGraphemeCouleur(phonemeGraphemeCouleur);
            listeTranscriptionsEnCouleurUnMotFinis
                    .add(premiereTranscriptionEnCouleurUnMot);
            messageErreur.append("La transcription en couleur du mot "
                    + premiereTranscriptionEnCouleurUnMot.getOrthographeMot()
                    + " n'a pas pu être faite. \r\n");
        }
    }

    /**
     * Remplace les caracteres speciaux HTML par leurs entites.
     *
     * @param texte
     * @return le texte pret a etre insere dans la page HTML
     */
    private static String echapperHTML(String texte) {
        if (texte == null) {
            return null;
        }
        // Escapes the five characters special in HTML text and attributes: "l'eau & <b>" becomes
        // "l&#39;eau &amp; &lt;b&gt;". Null passes through as null.
        final StringBuilder sb = new StringBuilder(texte.length());
        for (int i = 0; i < texte.length(); i++) {
            final char c = texte.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * methode pour charger les donnees
     *
     * @param nomFichier
     * @param tableauParametresApplication
     * @throws PersistenceException
     * @throws Exception
     */
    public static void chargementDesDonneesDuFichierParametresApplication(
            String nomFichier,
            ParametresApplication[] tableauParametresApplication)
            throws PersistenceException, Exception {
        // Passes both arguments to Serialisation unchanged; any exception from that call reaches
        // the caller.
        Serialisation.creerTableauParametresApplication(nomFichier,
                tableauParametresApplication);
    }

    /**
     * methode pour charger les donnees
     *
     * @param nomFichier
     * @param tableauPhonemesSAMPAGraphemes
     * @throws PersistenceException
     * @throws Exception
     */
    public static void chargementDesDonneesDuFichierSAMPAGraphemes(
            String nomFichier, PhonemesGraphemes[] tableauPhonemesSAMPAGraphemes)
            throws PersistenceException, Exception {
        // Passes both arguments to Serialisation unchanged; any exception from that call reaches
        // the caller.
        Serialisation.creerTableauGraphemesPhonemesSAMPA(nomFichier,
                tableauPhonemesSAMPAGraphemes);
    }

    /**
     * methode pour charger les donnees
     *
     * @param nomFichierRelation
     * @param tablRelationsSAMPASimplifiesEtSAMPAs
     * @throws PersistenceException
     * @throws Exception
     */
    public static void chargementDesDonneesDuFichierRelation(
            String nomFichierRelation,
            RelationsSAMPASimplifiesEtSAMPAs[] tablRelationsSAMPASimplifiesEtSAMPAs)
            throws PersistenceException, Exception {
        // Passes both arguments to Serialisation unchanged; any exception from that call reaches
        // the caller.
        Serialisation.creerTableauSAMPASimplifieSAMPAs(nomFichierRelation,
                tablRelationsSAMPASimplifiesEtSAMPAs);
    }

    /**
     * @param str
     * @return La chaine de caracteres retourne a la Java methode de codage
     *
     */
    public static String myEncodeURI(String str) {
        // Keeps every printable ASCII character from 32 to 126 as it is, including space, "%" and
        // "&". Any other UTF-16 unit becomes "%" followed by its upper-case hex value with no
        // padding. For example, "é" (233) gives "%E9", a newline (10) gives "%A", and a character
        // outside the BMP gives two escapes, one for each surrogate. A null argument throws at
        // length().
        final StringBuffer ostr = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if ((ch >= 32) && (ch <= 126))
            {
                ostr.append(ch);
            } else {
                // The mask keeps the char's value as it is, since a char already lies between 0
                // and 65535.
                final String hex = Integer.toHexString(str.charAt(i)
                        & 0xffff);
                ostr.append("%" + hex.toUpperCase());		// change code to upper
            }
        }
        return new String(ostr);
    }

    /**
     * Methode : envoyerRequete
     *
     * @param adresse
     * @param uneTranscriptionEnCouleurUnMot
     * @param pageRetourneParMorphalou
     */
    public static void envoyerRequete(String adresse,
            UneTranscriptionEnCouleurUnMot uneTranscriptionEnCouleurUnMot,
            StringBuffer pageRetourneParMorphalou) throws Exception {
        // The request URL is the address followed by the word encoded for a form query in UTF-8.
        // Lines of the reply are appended without their line ends, so the page ends up as a single
        // line and searches in it cannot rely on line breaks. The buffer is appended to, not
        // cleared, so the caller must empty it between words.
        BufferedReader reader = null;
        try {
            // Creer l'URL de la requête
            final URL url
                    = new URL(adresse + URLEncoder
                    .encode(uneTranscriptionEnCouleurUnMot
                            .getOrthographeMot(), "utf8"));
            // Ouvrir une connection vers l'URL
            final URLConnection conn = url.openConnection();
            // Indiquer que la connection sera utilisée pour des
            // échanges de données
            conn.setDoOutput(true);
            // Ouvrir un flux de reception du texte (un contenu HTML,
            // par exemple)
            reader = new BufferedReader(new InputStreamReader(
                    conn.getInputStream(), "UTF-8"));
            String ligne = "";
            while ((ligne = reader.readLine()) != null) {

                pageRetourneParMorphalou.append(ligne);
            }
        } catch (final Exception e) {
            // Any failure, including one from opening the connection or from the encoder, is
            // wrapped in a plain Exception whose cause is the original.
            throw new Exception(e);
        } finally {
            try {
                // If the reader was never opened, this call fails on null and the empty catch
                // swallows that, so the exception from the try block still propagates.
                reader.close();
            } catch (final Exception e) {
            }
        }

    }

    /**
     * Methode : chercherPhonetique Sert à chercher la tanscription en SAMPA
     * du texte en utilisant le site Morphalou.
     *
     * @param adresseDuSite du site web que l'on veut avoir la transcription en SAMPA.
     * @param listeDeMotsEtSeparateursDuText
     * @param ocupePasAdequationMorphalou Regles des caracteres non acceptables par le site.
     * @param messageErreur
     */
    public static void chercherPhonetique(String adresseDuSite,
            List<UneTranscriptionEnCouleurUnMot> listeDeMotsEtSeparateursDuText,
            SocupePasAdequationMorphalou ocupePasAdequationMorphalou,
            StringBuffer messageErreur) throws Exception {
        // Recherche l'entrée texte dans la base Morphalou.
        final StringBuffer pageRetourneParMorphalou = new StringBuffer();

        // For each word, fetches a page and takes its SAMPA from the first table cell after a
        // marker made of a word type, the lower-cased word and a quote. Separators are skipped. An
        // exception from the request stops the whole loop, and later words keep their previous
        // phonetics.
        Iterator<UneTranscriptionEnCouleurUnMot> iterUneTranscriptionEnCouleurUnMot
                = listeDeMotsEtSeparateursDuText.iterator();
        while (iterUneTranscriptionEnCouleurUnMot.hasNext()) {
            final UneTranscriptionEnCouleurUnMot uneTranscriptionEnCouleurUnMot
                    = iterUneTranscriptionEnCouleurUnMot
                    .next();

            if (!uneTranscriptionEnCouleurUnMot.getEstCeUnMot()) {
                continue;
            }

            // The buffer is reused across words, so it is emptied before each request.
            pageRetourneParMorphalou.delete(0, pageRetourneParMorphalou
                    .length());

            int positionRef = -1;
            int positionDuTd = -1;
            int positionDuFinTd = -1;
            envoyerRequete(adresseDuSite, uneTranscriptionEnCouleurUnMot,
                    pageRetourneParMorphalou);

            // Types de mot cherches dans la page retournee.
            List<String> listTypesdeMotMorphalou = new ArrayList<String>();
            // "NVERB " is tried before "VERB ". The second is also found inside any "NVERB "
            // marker, so the order decides which occurrence wins when both are present.
            listTypesdeMotMorphalou.add("NVERB ");
            listTypesdeMotMorphalou.add("VERB ");

            Iterator<String> iteratorVerbepasVerbe = listTypesdeMotMorphalou.iterator();
            while (iteratorVerbepasVerbe.hasNext() && positionRef == -1) {
                final String verbePasVerbe = iteratorVerbepasVerbe.next();
                // On cherche le mot precede du type de mot.
                positionRef = pageRetourneParMorphalou.indexOf(verbePasVerbe
                        + uneTranscriptionEnCouleurUnMot.getOrthographeMot()
                        .toLowerCase() + "'");
                // Si l'orthographe contient des caracteres pas acceptes
                // par le site, on les remplace par leur correspondant
                // et on cherche de nouveau.
                List<RegleMorphalouPasAdequation> listeRegleMorphalouPasAdequation =
                        ocupePasAdequationMorphalou.getReglesRelatifsMorphalouPasAdequation().
                        getListeRegleMorphalouPasAdequation();
                Iterator<RegleMorphalouPasAdequation> iteratorListeRegleMorphalouPasAdequation
                        = listeRegleMorphalouPasAdequation.iterator();
                // Each replacement rule is applied to the original lower-cased word, not on top of
                // an earlier rule, and the search stops at the first rule that finds the word. The
                // presence test looks for the characters literally, but replaceAll reads them as a
                // regex and the replacement as a regex replacement string.
                while (iteratorListeRegleMorphalouPasAdequation.hasNext() && positionRef == -1) {
                    RegleMorphalouPasAdequation regleMorphalouPasAdequation = iteratorListeRegleMorphalouPasAdequation.next();
                    if (uneTranscriptionEnCouleurUnMot.getOrthographeMot().toLowerCase().
                            indexOf(regleMorphalouPasAdequation.getCesCaracteres()) != -1) {
                        String nouvelleOrthographeDuMot
                                = uneTranscriptionEnCouleurUnMot.getOrthographeMot().toLowerCase().
                                replaceAll(regleMorphalouPasAdequation.getCesCaracteres(),
                                regleMorphalouPasAdequation.getRemplacePar());
                        positionRef = pageRetourneParMorphalou.indexOf(
                                verbePasVerbe
                                + nouvelleOrthographeDuMot
                                + "'");
                    }
                }
            }

            // Decouper la chaine contenu entre <td> et </td).
            positionDuTd = pageRetourneParMorphalou.indexOf("<td>", positionRef);
            positionDuFinTd = pageRetourneParMorphalou.indexOf("</td>",
                    positionDuTd);
            if ((positionRef != -1) && (positionDuTd != -1)
                    && (positionDuFinTd != -1)) {
                // The offset of 4 skips "<td>". For example, "…NVERB chat'…<td>S a</td>" gives "S
                // a" for the word "Chat".
                uneTranscriptionEnCouleurUnMot
                        .setPhonetiqueSAMPA(pageRetourneParMorphalou
                                .substring(positionDuTd + 4, positionDuFinTd));
            } else {
                uneTranscriptionEnCouleurUnMot.setPhonetiqueSAMPA("");
            }

            // A word without phonetics is reported and turned into a non-word, so the later steps
            // skip it and the colouring treats it as a separator.
            if (uneTranscriptionEnCouleurUnMot.getPhonetiqueSAMPA().length() == 0) {
                messageErreur.append("La phonétique de "
                        + uneTranscriptionEnCouleurUnMot.getOrthographeMot()
                        + " n'existe pas." + " \r\n");
                // Finalement, s'il n'a pas une phonetique on le change en mot
                // normal.
                uneTranscriptionEnCouleurUnMot.setEstCeUnMot(false);
            }
        }
    }

    /**
     * Methode choisirLaBonneTransposition
     *
     * @param listeTranscriptionsEnCouleurUnMotFinis
     * @param listeBonneTranscription
     */
    public static void choisirLaBonneTransposition(
            List<UneTranscriptionEnCouleurUnMot> listeTranscriptionsEnCouleurUnMotFinis,
            List<UneTranscriptionEnCouleurUnMot> listeBonneTranscription) {
        // Takes the first element, so the list must not be empty; with an empty list get(0) throws
        // IndexOutOfBoundsException.
        listeBonneTranscription.add(listeTranscriptionsEnCouleurUnMotFinis
                .get(0));
    }

    /**
     * Methode: creationFichierHTML
     *
     * @param nomFichier
     * @param dictClefCouleurValeurNomCouleur
     * @param listeTranscriptionsEnCouleurUnMotFinis
     * @throws IOException si le fichier n'a pas pu etre ecrit
     */
    public static void creationFichierHTML(String nomFichier,
            Map<String, String> dictClefCouleurValeurNomCouleur,
            List<UneTranscriptionEnCouleurUnMot> listeTranscriptionsEnCouleurUnMotFinis) throws IOException {
        // Creation du fichier de sortie HTML
        StringBuffer entetePageHTML = new StringBuffer();
        StringBuffer partiEcssPageHTML = new StringBuffer();
        StringBuffer partieBodyPageHTML = new StringBuffer();
        StringBuffer pageHTML = new StringBuffer();
        StringBuffer basDesCaracteres = new StringBuffer();
        StringBuffer hautDesCaracteres = new StringBuffer();
        // Lines are counted from 1, and each line gets a pair of blocks with matching numbers, one
        // in each layer.
        long nbrLigne = 1;
        long maxNbrCaracteres = 0;
        long nbrCaracteres = 0;
        // Constituer la page HTML - build the HTML page
        entetePageHTML
                .append("<html xmlns=\"http://www.w3.org/1999/xhtml\">\r\n");
        entetePageHTML.append("<head>\r\n");
        entetePageHTML
                .append("<meta http-equiv=\"Content-Type\" content=\"text/html;  charset=utf-8\" >\r\n");
        // Black background; separators and failed words use the white class, so they show as white
        // text.
        partieBodyPageHTML
                .append("<body BGCOLOR=\"000000\" style=\"font-family:Verdana, Arial, Helvetica, sans-serif; font-size:48px; font-weight:700\";>\r\n");

        Iterator<UneTranscriptionEnCouleurUnMot> iterUneTranscriptionEnCouleurUnMot = listeTranscriptionsEnCouleurUnMotFinis
                .iterator();
        // Two layers hold the same text in the same positions. The lower layer, in bottom colours,
        // is 50px tall. The upper layer, in top colours, is 35px tall with overflow hidden and
        // sits above it, so each letter shows its top colour in the upper part and its bottom
        // colour below.
        basDesCaracteres.append("<div id=\"bloc_dessous" + nbrLigne + "\" >");
        hautDesCaracteres.append("<div id=\"bloc_dessus" + nbrLigne + "\" >");
        while (iterUneTranscriptionEnCouleurUnMot.hasNext()) {
            UneTranscriptionEnCouleurUnMot uneTranscriptionEnCouleurUnMot = iterUneTranscriptionEnCouleurUnMot
                    .next();
            // An entry whose spelling starts with "<br>" closes the current pair of blocks and
            // opens the next pair; it adds no coloured piece.
            if (uneTranscriptionEnCouleurUnMot.getOrthographeMot().startsWith(
                    "<br>")) {
                nbrLigne += 1;
                basDesCaracteres.append("</div><div id=\"bloc_dessous"
                        + nbrLigne + "\" >");
                hautDesCaracteres.append("</div><br><div id=\"bloc_dessus"
                        + nbrLigne + "\" >");
                if (nbrCaracteres > maxNbrCaracteres) {
                    maxNbrCaracteres = nbrCaracteres;
                }
            } else {

                Iterator<PhonemeGraphemeCouleur> iterPhonemeGraphemeCouleur = uneTranscriptionEnCouleurUnMot
                        .getListePhonemeGraphemeCouleur().iterator();
                while (iterPhonemeGraphemeCouleur.hasNext()) {
                    // Counts every coloured piece in the whole text. The count is not reset per
                    // line, so the width computed later covers the whole text.
                    nbrCaracteres = nbrCaracteres + 1;
                    PhonemeGraphemeCouleur phonemeGraphemeCouleur = iterPhonemeGraphemeCouleur
                            .next();

                    // The class name and the grapheme text are written as they are; grapheme text
                    // was escaped when the piece was made.
                    basDesCaracteres.append("<span class=\""
                            + phonemeGraphemeCouleur.getNomCouleurBas() + "\">"
                            + phonemeGraphemeCouleur.getGraphemes() + "</span>");
                    hautDesCaracteres
                            .append("<span class=\""
                                    + phonemeGraphemeCouleur.getNomCouleurHaut()
                                    + "\">"
                                    + phonemeGraphemeCouleur.getGraphemes()
                                    + "</span>");
                }
            }

        }
        if (!basDesCaracteres.toString().endsWith("</div>")) {
            basDesCaracteres.append("</div>");
        }
        if (!hautDesCaracteres.toString().endsWith("</div>")
                && !hautDesCaracteres.toString().endsWith("</div><br>")) {
            hautDesCaracteres.append("</div>");
        }

        partieBodyPageHTML.append(basDesCaracteres);
        partieBodyPageHTML.append(hautDesCaracteres);

        // Fermer Body de HTML - cloture the BODY
        partieBodyPageHTML.append("</body></html>");

        partiEcssPageHTML.append("<style type=\"text/css\">\r\n ");
        for (int i = 1; i <= nbrLigne; i++) {
            if (i < nbrLigne) {
                partiEcssPageHTML.append("#bloc_dessous" + i + "{"
                        + "position: absolute;left: 10px;top: "
                        + (10 + (i - 1) * 48)
                        + "px;width: "
                        + nbrCaracteres
                        * 50
                        + "px;height: 50px;padding: 0px;z-index: 1;}\r\n");

                partiEcssPageHTML.append("#bloc_dessus" + i + "{"
                        + "position: absolute;left: 10px;top: "
                        + (10 + (i - 1) * 48)
                        + "px;width: "
                        + nbrCaracteres
                        * 50
                        + "px;height: 35px;padding: 0px;z-index: 2;overflow: hidden;}\r\n");

            } else {
                partiEcssPageHTML.append("#bloc_dessous" + i + "{"
                        + "position: absolute;left: 10px;top: "
                        + (10 + (i - 1) * 48)
                        + "px;width: "
                        + nbrCaracteres
                        * 50
                        + "px;height: 50px;padding: 0px;z-index: 1;}\r\n");

                partiEcssPageHTML.append("#bloc_dessus" + i + "{"
                        + "position: absolute;left: 10px;top: "
                        + (10 + (i - 1) * 48)
                        + "px;width: "
                        + nbrCaracteres
                        * 50
                        + "px;height: 35px;padding: 0px;z-index: 2;overflow: hidden;}\r\n");
            }

        }

        // Fixed classes: "white" serves separators and failed words, and both are written before
        // the generated ones.
        partiEcssPageHTML.append(".couleur0 {  color:E4AAFF ; } \r\n");
        partiEcssPageHTML.append(".white {  color:#FFFFFF ; } \r\n");

        // Writes one rule per colour in the map, with the generated class name as selector and the
        // colour key written as it is as the CSS value; for example, ".couleur2 {  color:#FF0000 ;
        // }" for the key "#FF0000". The order of the rules follows the map's iteration order.
        Iterator<String> iterCouleurs = dictClefCouleurValeurNomCouleur.keySet().iterator();
        while (iterCouleurs.hasNext()) {
            final String couleur = iterCouleurs.next();
            partiEcssPageHTML.append("." + dictClefCouleurValeurNomCouleur.get(couleur)
                    + " {  color:" + couleur + " ; } \r\n");
        }

        partiEcssPageHTML.append("</style>");
        partiEcssPageHTML.append("</head>");

        // The assembled order is head, then style and the closing head tag, then body; the head
        // part has no closing tag of its own.
        pageHTML.append(entetePageHTML);
        pageHTML.append(partiEcssPageHTML);
        pageHTML.append(partieBodyPageHTML);
        OutputStreamWriter out = null;
        try {
            // A write error goes to the caller, which tells the user that the file was not
            // written.
            FileOutputStream fos = new FileOutputStream(nomFichier);
            // UTF8 is an accepted Java name for UTF-8 and matches the charset declared in the meta
            // tag.
            out = new OutputStreamWriter(fos, "UTF8");
            out.write(pageHTML.toString());
        } finally {
            try {
                // Closing the writer also closes the file stream under it; a failure on close is
                // ignored, so only errors from opening or writing reach the caller.
                if (out != null) {
                    out.close();
                }
            } catch (final Exception e) {
            }
        }
    }
}
