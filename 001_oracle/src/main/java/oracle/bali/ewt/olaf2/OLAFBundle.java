package oracle.bali.ewt.olaf2;

import java.util.ListResourceBundle;

/**
 * Base (English) texts of the look and feel's dialogs; the keys are those of the locale variants.
 */
public class OLAFBundle extends ListResourceBundle
{
   public Object[][] getContents()
   {
      return contents;
   }

   static final Object[][] contents = {
         {"COMMON.CANCEL", "Cancel"},
         {"COMMON.HELP", "&Help"},
         {"COMMON.OK", "OK"},
         {"OPTIONPANE.NO", "&No"},
         {"OPTIONPANE.YES", "&Yes"},
         {"FILECHOOSER.OPEN", "&Open"},
         {"FILECHOOSER.SAVE", "&Save"},
         {"FILECHOOSER.LOOKIN", "Look &in:"},
         {"FILECHOOSER.FILETYPES", "Files of &type:"},
         {"FILECHOOSER.UP", "Up one level"},
         {"FILECHOOSER.HOME", "Home"},
         {"FILECHOOSER.FOLDER", "Create new folder"},
         {"FILECHOOSER.PREVIEW", "Preview"},
         {"FILECHOOSER.LIST", "List"},
         {"FILECHOOSER.DETAILS", "Details"},
         {"FILECHOOSER.FILENAME", "File &name:"},
         {"FILECHOOSER.FILES", "&Files:"},
         {"FILECHOOSER.PREVIEW_LABEL", "Preview:"},
         {"FILECHOOSER.NAME", "Name"},
         {"FILECHOOSER.SIZE", "Size"},
         {"FILECHOOSER.TYPE", "Type"},
         {"FILECHOOSER.DATE", "Modified"},
         {"FILECHOOSER.ATTR", "Attributes"},
         {"FILECHOOSER.READONLY", "R"},
         {"FILECHOOSER.HIDDEN", "H"},
         {"FILECHOOSER.READONLY_AND_HIDDEN", "RH"},
   };
}
