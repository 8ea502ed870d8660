package lorvoBex;

import almeMex.Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre de la boîte de dialogue de sauvegarde : n'affiche que les dossiers
 * et les fichiers HTML (.html, .htm).
 */
public class ExtensionDeFichierAAfficher extends FileFilter {

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String extension = Util.getExtension(f);
		return Util.html.equals(extension) || Util.htm.equals(extension);
	}

	public String getDescription() {
		return "Fichiers HTML";
	}

}
