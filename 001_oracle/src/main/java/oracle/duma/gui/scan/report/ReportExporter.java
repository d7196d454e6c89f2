/*
 * Builds a modal dialog where the user picks a file name, a target directory and one of three
 * column modes, then writes the scan report as HTML. The constructor walks up the properties
 * parents to find the database node and its project name, and prepares a timestamped default name
 * in the log directory. generateReport builds the panel on its first call and shows it. The Export
 * button reads the fields, closes the dialog, and hands off to ReportHTMLGenerator for the
 * visible-columns mode or to FullReportGenerator for the other two modes.
 */
package oracle.duma.gui.scan.report;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileSystemView;

import oracle.duma.gui.common.LimitedDocument;
import oracle.duma.gui.common.components.button.AccessableButton;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.LogUtil;
import oracle.ide.Ide;
import oracle.ide.controls.AbstractTreeTableModel;
import oracle.ide.controls.JTreeTable;

/**
 * 
 * Report export dialog
 */
public class ReportExporter {
   ScanReportTable scanReportTable;
   DatabaseProperties properties;
   JTreeTable treeTable;
   
   /**
    * Starts as the log directory. browseDir replaces it; the directory actually used is read
    * through getExportedDirecotry.
    */
   File exportDir;
   /**
    * Holds the timestamped default until export() overwrites it with the name field's text, plus
    * ".html" when needed.
    */
   String exportFileName;
   final String exportFileExt = ".html";
   /**
    * Stays empty when no DatabaseProperties ancestor exists, which gives a default name starting
    * "ScanReport_.".
    */
   String projectName = "";
   
   private static ResourceBundle s_bundle = ResourceBundle.getBundle("oracle.duma.gui.scan.ScanTranslations");
   
   JDialog dialog;
   JPanel panel;
   JLabel nameLabel;
   JTextField nameField;
   JLabel dirLabel;
   JTextField dirField;
   JButton dirButton;
   
   JRadioButton type_default;
   JRadioButton type_all;
   JRadioButton box;
   
   AccessableButton exportButton;
   AccessableButton cancelButton;
   
   /**
    * Guards initPanel so the widgets and their listeners are created and wired only once.
    */
   boolean init = false;
   
   /**
    * Constructs an ReportExporter for scan report export.
    * @param scanReportTable the ScanReportTable
    * @param properties the properties node from which the database is looked up through its parents
    */
   public ReportExporter(ScanReportTable scanReportTable, MigrationProperties properties){
      this.scanReportTable = scanReportTable;
      // This is the same object as scanReportTable, held through its JTreeTable type for the
      // visible-columns generator.
      treeTable = this.scanReportTable;
      
      //get current database and project
      for(MigrationProperties cp = properties; cp != null; cp = cp.getParent()){
         // The first DatabaseProperties found, nearest first, ends the walk; if none is found,
         // properties stays null.
         if(cp instanceof DatabaseProperties){
            (this).properties = (DatabaseProperties)cp;
            projectName = this.properties.getProject().getProjectName();
            break;
         }
      }

      //init export dir and file name
      exportDir = FileSystemView.getFileSystemView().createFileObject(LogUtil.getInstance().getLogFilePath());
      Calendar nowCal = Calendar.getInstance();
      // With project "P", the name has the form ScanReport_P.<yyyy.MM.dd.HH.mm.ss>.html, so two
      // exports in the same second get the same name.
      exportFileName = "ScanReport_" + projectName + "." + 
			    GuiUtil.getFormatTime(nowCal.getTime(), "yyyy.MM.dd.HH.mm.ss") +
             exportFileExt;
   }
   
   public void generateReport(){
      //construct panel
      initPanel();
      
      //create dialog
      dialog = new JDialog(Ide.getMainWindow(), true);
      dialog.getContentPane().setLayout(new BorderLayout());
      dialog.getContentPane().add(panel, "Center");
      dialog.setTitle(s_bundle.getString("REPORT_EXPORTER_TITLE"));
      dialog.setSize(400,240);
      ((JComponent)dialog.getContentPane()).putClientProperty("HelpID", "DUMAC999");
      
      GuiUtil.setLocation(Ide.getMainWindow(), dialog);
      dialog.setVisible(true);
      
   }
   
   private void initPanel(){ 
      // The panel and its widgets are built, laid out and wired on the first call only; a later
      // call shows the same panel in its new dialog.
      if(init) return;
      init = true;
      panel = new JPanel();
      
      //init elements
      nameLabel = new JLabel(DialogConstants.getString("LABEL_FILE_NAME"));
      // The limit passed is 255 minus the five characters of ".html", which is 250, leaving room
      // for the extension that export() may append.
      nameField = new JTextField(new LimitedDocument(255-exportFileExt.length()),"",1);
      dirLabel = new JLabel(DialogConstants.getString("LABEL_FILE_DIRECTORY"));
      dirField = new JTextField(new LimitedDocument(4096) ,"",1);
      dirButton = new JButton(s_bundle.getString("DIR_BROWSER"));
      type_default = new JRadioButton(s_bundle.getString("ALL_COLUMNS_EXCEPT_CHANGELESS"));
      type_all = new JRadioButton(s_bundle.getString("ALL_POSSIBLE_COLUMNS"));
      box = new JRadioButton(s_bundle.getString("ONLY_CURRENT_COLUMNS"));
      exportButton = new AccessableButton(s_bundle.getString("EXPORT"));
      cancelButton = new AccessableButton(s_bundle.getString("CANCEL"));
      
      //layout 
      panel.removeAll();
      panel.setLayout(new GridBagLayout());
      panel.setOpaque(true);
      
      // gc places the label column at gridx 0. The clones made from it below place the field and
      // button columns to its right.
      int row = 0;
      GridBagConstraints gc = new GridBagConstraints();
      gc.gridheight=1;
      gc.gridwidth=1;
      gc.gridx=0;
      gc.gridy=0;
      gc.weightx=1.f;
      gc.anchor=GridBagConstraints.NORTHWEST;
      gc.fill=GridBagConstraints.BOTH;
      gc.insets=new Insets(10,10,0,0);

      //name
      GridBagConstraints con = (GridBagConstraints)gc.clone();
      con.gridx++;
      con.insets=new Insets(10,8,0,10);
      con.insets.right=3;
      
      panel.add(nameLabel, gc);
      panel.add(nameField, con);
      
      //dir
      row++;
      gc.gridy=row;
      gc.insets.top=6;
      panel.add(dirLabel, gc);
      
      con.insets.top=6;
      con.insets.right=3;
      con.gridy=row;
      panel.add(dirField, con);
      
      // A further clone keeps con unchanged and puts the browse button in the third column of the
      // directory row.
      con = (GridBagConstraints)con.clone();
      con.gridx++;
      con.insets.left=0;
      con.insets.right=10;
      panel.add(dirButton, con);
      
      //types
      row++;
      gc.gridy=row;
      // RELATIVE makes the column-type group span from column 0 up to the next-to-last column of
      // the grid.
      gc.gridwidth=GridBagConstraints.RELATIVE;

      // The group makes the three modes mutually exclusive. The default mode is selected below, so
      // one mode is always set.
      ButtonGroup bgroup = new ButtonGroup();
      bgroup.add(type_default);
      bgroup.add(type_all);
      bgroup.add(box);
      JPanel sp = new JPanel();
      sp.setLayout(new BoxLayout(sp, BoxLayout.Y_AXIS));
      sp.setBorder(new TitledBorder(sp.getBorder(), 
						 s_bundle.getString("EXPORT_TYPE"), 
						 TitledBorder.LEFT, 
						 TitledBorder.TOP, nameLabel.getFont(), nameLabel.getForeground()));
      sp.add(type_default);
      sp.add(type_all);
      sp.add(box);
      sp.setOpaque(true);
      type_default.setOpaque(true);
      type_all.setOpaque(true);
      box.setOpaque(true);
      type_default.setSelected(true);
      panel.add(sp, gc);

      //button bar
      row++;
      gc.gridy=row;
      gc.weightx = 1.f;
      gc.insets.bottom=10;
      gc.insets.right=10;
      
      ArrayList<JButton> buttonList = new ArrayList<JButton>();
      buttonList.add(exportButton);
      buttonList.add(cancelButton);
      panel.add(this.createButtonPanel(buttonList),gc);
      
      // done with layout
      // view values
      this.updateFields();
      nameField.selectAll();
      
      //hot keys
      addHotKeys();
      
      // action for dir selection
      dirButton.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            browseDir();
         }
      });
	      
      // action for export button
      ActionListener exportActionLister = new ActionListener(){
         public void actionPerformed(ActionEvent e){
            export();
         }
      };	
      
      // action for cancel button
      ActionListener cancelActionLister = new ActionListener(){
         public void actionPerformed(ActionEvent e){
            cancel();
         }
      };
      
      // action for export
      this.exportButton.addActionListener(exportActionLister);    
      // Enter runs the same listener as clicking Export, and Escape runs the same listener as
      // Cancel.
      this.exportButton.setHotKey(KeyEvent.VK_ENTER, 0, exportActionLister);
    
      // action for cancel button
      this.cancelButton.addActionListener(cancelActionLister);
      this.cancelButton.setHotKey(KeyEvent.VK_ESCAPE, 0, cancelActionLister);
   }

   /**
    * Add hot keys
    */
   private void addHotKeys(){
      nameLabel.setDisplayedMnemonic(KeyEvent.VK_N);
      nameField.setFocusAccelerator('N');
      dirLabel.setDisplayedMnemonic(KeyEvent.VK_D);
      dirField.setFocusAccelerator('D');
      // The displayed index underlines that character of the localized label, so it must match the
      // mnemonic letter in each translation.
      type_default.setDisplayedMnemonicIndex(0);
      type_default.setMnemonic('A');
      type_all.setDisplayedMnemonicIndex(4);
      type_all.setMnemonic('P');
      box.setDisplayedMnemonicIndex(0);
      box.setMnemonic('O');
      exportButton.setMnemonic('E');
      cancelButton.setMnemonic('C');
	}

   /**
    * Update widgets
    */
   private void updateFields(){
      nameField.setText(exportFileName);
      dirField.setText(exportDir.getAbsolutePath());
   }
	
   /**
    * Browse directory
    */
   private void browseDir(){
      // The chooser needs the dialog as its parent, so browsing is ignored before generateReport
      // has created the dialog.
      if(dialog == null) return;
      
      JFileChooser chooser = new JFileChooser();
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      // The chooser opens on the current export directory.
      chooser.setSelectedFile(exportDir);
      chooser.setDialogType(JFileChooser.SAVE_DIALOG);
      int returnVal = chooser.showDialog(dialog, s_bundle.getString("BUTTON_SELECT"));
      
      if(returnVal == JFileChooser.APPROVE_OPTION) {
         exportDir = chooser.getSelectedFile();
         // Rewrites both fields, so the name field shows exportFileName again and the directory
         // field shows the chosen path.
         updateFields();
      }
   }
    
   /**
    * export
    */
   private void export(){
      this.exportFileName = this.nameField.getText();
      String dirName = this.dirField.getText();

      // An empty or whitespace-only name or directory shows an error and returns while the dialog
      // stays open for correction.
      if(exportFileName == null || exportFileName.trim().equals("") ||
    	  dirName == null || dirName.trim().equals("") ){
         JOptionPane.showMessageDialog(Ide.getMainWindow(), 
    				  DialogConstants.getString("ERROR_FILE_NAME_DIRECTORY_EMPTY"), 
    				  DialogConstants.getString("LABEL_ERROR"),
    				  JOptionPane.ERROR_MESSAGE);
         return;
      }
      // The dialog is closed before the report is written, so a slow export runs without it on
      // screen.
      dialog.dispose();
      // The check ignores case, so "r.HTML" is kept as is and "r" becomes "r.html". A name such as
      // "myhtml" is also left without an extension.
      if(!exportFileName.toLowerCase().endsWith("html")){
    	  exportFileName += exportFileExt;
      }
      // The "only current columns" mode exports the table as shown. Otherwise the default mode
      // passes excludeChangeless true, "all possible columns" passes false, and nodes are always
      // expanded.
      if(this.box.isSelected()){
    	  this.exportOnlyVisible();
      }else{
    	  this.exportFull(this.type_default.isSelected(),true);
      }
   }

   public void exportOnlyVisible(){
	   // Uses the on-screen tree table and the project of the database node found by the
	   // constructor.
	   ReportHTMLGenerator generator = new ReportHTMLGenerator(this.treeTable, this.properties.getProject());
	   generator.setExportDir(this.getExportedDirecotry());
	   generator.setExportFile(this.exportFileName);
	   generator.export();
   }

   public void exportFull(boolean excludeChangeless,boolean expandNodes){
	   // When the report model's root is not the database node, the full report is limited to that
	   // root's database object node.
	   MigrationProperties rootNode = (MigrationProperties)((AbstractTreeTableModel)this.scanReportTable.getReportModel()).getRoot();
	   FullReportGenerator generator = new FullReportGenerator(this.scanReportTable,excludeChangeless);
	   generator.setExportDir(this.getExportedDirecotry());
	   generator.setExportFile(this.exportFileName);
	   if(!(rootNode instanceof DatabaseProperties)){
		   generator.setCurrentRootNode(rootNode.getDBObjectNode());
	   }
	   generator.export(expandNodes);
   }
   
   /**
    * cancel
    *
    */   
   private void cancel(){
      dialog.dispose();
   }

   /**
    * Create a panel with buttons in a single row
    *
    * @return the buttons panel
    */
   private JPanel createButtonPanel(ArrayList<JButton> buttonList)
   {
      // The panel is one grid row: a leading glue of weight 1, then for each button a cell of
      // weight 1 followed by a glue of weight 0.
      JPanel temp = new JPanel();
      temp.removeAll();
      
      temp.setLayout(new GridBagLayout());
      int x = 0;
      my_add(temp,  Box.createGlue(), x++, 0, 1, 1, 1.0f, 1.0f,
             GridBagConstraints.CENTER, GridBagConstraints.BOTH,
             0, 0,  0, 0);
      for(JButton b : buttonList ){
         my_add(temp, b, x++, 0, 1, 1,  1.0f, 1.0f,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, 
                6, 8,  10, 10);
         my_add(temp, Box.createGlue(), x++, 0, 1, 1,  0.0f, 1.0f,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
                6, 8,  10, 10);
      }
      temp.setOpaque(true);
      return temp;
   }
    
   private void my_add(Container container, 
                       Component component,
                       int x, int y,
                       int w, int h,
                       float wx, float wy,
                       int anchor, int fill, 
                       int top, int left,
                       int bottom, int right)
   {
      // Wraps the arguments in a GridBagConstraints with zero internal padding.
      container.add(component,
                    new GridBagConstraints(x, y, w, h,   
                                           wx, wy,                                     
                                           anchor, fill,                                     
                                           new Insets(top, left, bottom, right), 0,0));
   }
   
   protected static String getFileName(String path){
      // Backslashes become slashes first, so "C:\out\a.html" gives "a.html". A path with no
      // separator has lastIndexOf -1, so the whole string is returned.
      path = path.replace("\\","/");
      return path.substring(path.lastIndexOf("/")+1);
   }
   
   protected static String normalDirName(String dir){
      // Always ends with exactly one added slash when none is present: "C:\out" becomes "C:/out/",
      // and "C:/out/" is unchanged.
      dir = dir.replace("\\","/");
      if(!dir.endsWith("/")){
         dir+="/";
      }
      return dir;
   }
   
   /**
    * Get the exported file name
    * @return file name including absolute path
    */
   public String getExportedFilePath(){
	   // The directory already ends with "/", so plain concatenation gives a full path such as
	   // "C:/out/r.html".
	   return this.getExportedDirecotry()+this.exportFileName;
   }
   
   /**
    * Get the exported directory name
    * @return directory name including absolute path
    */
   public String getExportedDirecotry(){
	   // Once the panel exists, the possibly hand-edited directory field wins; before that,
	   // exportDir supplies the directory.
	   return (this.dirField != null && this.dirField.getText() != null)?
			   normalDirName(this.dirField.getText()):normalDirName(this.exportDir.getAbsolutePath());
	   
   }
}
