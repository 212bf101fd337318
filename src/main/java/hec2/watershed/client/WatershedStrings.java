/*
 * Maps message keys to localized text from the hec2.watershed.client.Watershed resource bundle,
 * which loads once when the class is initialized. The constants are the keys that callers pass to
 * getString. A missing key comes back wrapped in exclamation marks instead of raising an error, so
 * gaps in the bundle show up as visible text.
 */
package hec2.watershed.client;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class WatershedStrings
{
    /**
     * Base name handed to ResourceBundle.getBundle, resolved against the default locale and its
     * fallbacks.
     */
    private static final String BUNDLE_NAME = "hec2.watershed.client.Watershed";

	/**
	 * All members are static, so the class is never instantiated.
	 */
	private WatershedStrings() {}

	public static String getString(String key)
    {
		try {
			// Looks the key up in the bundle chosen at class load; later changes to the default
			// locale do not reload it.
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// For example, getString("Foo") with no Foo entry returns "!Foo!".
			return '!' + key + '!';
		}
	}

    /**
     * This is loaded during static initialization, after BUNDLE_NAME is set. If no bundle is
     * found, getBundle throws MissingResourceException, and the class fails to initialize.
     */
    private static final ResourceBundle BUNDLE =
            ResourceBundle.getBundle(BUNDLE_NAME);

    /**
     * These values are compile-time constants, so they are copied into calling classes, which must
     * be recompiled if a value changes. Each value must match an entry in the bundle, or getString
     * returns the bracketed fallback.
     */
    public static final String IMPORT_IMPACT_AREAS_CHOOSE_SHAPEFILE =
            "Watershed.Import.ImpactAreas.ChooseShapefile";
    public static final String IMPORT_IMPACT_AREAS_NODE =
            "Watershed.Import.ImpactAreas.TreeNode";
    public static final String IMPORT_IMPACT_AREAS =
            "Watershed.Import.ImpactAreas";
    public static final String IMPORT_IMPACT_AREAS_ERROR_NO_SHAPEFILE =
            "Watershed.Import.ImpactAreas.Error.NoShapeFile";
    /**
     * The bundle key is the value, which ends in NoStreamAlignmentGlyph, not the constant's name.
     */
    public static final String IMPORT_IMPACT_AREAS_ERROR_NO_STREAMALIGNMENT =
            "Watershed.Import.ImpactAreas.Error.NoStreamAlignmentGlyph";
    public static final String IMPORT_IMPACT_AREAS_ERROR_NO_IMPACTAREA_GLYPH =
            "Watershed.Import.ImpactAreas.Error.NoImpactAreaGlyph";
    public static final String IMPORT_IMPACT_AREAS_TITLE =
            "Watershed.Import.ImpactAreas.Title";
    public static final String EXPORT_IMPACT_AREAS =
            "Watershed.Export.ImpactAreas";


    /**
     * Display names for the managers and tree container nodes all share the Watershed. prefix in
     * their keys.
     */
    public static final String STUDY_MANAGER_NAME =
            "Watershed.StudyManager.Name";
    public static final String CHANNEL_MOD_MANAGER_NAME =
            "Watershed.ChannelModManager.Name";
    public static final String COMP_PT_MANAGER_NAME =
            "Watershed.CompPtManager.Name";
    public static final String COMP_PT_LAYER_MANAGER_NAME =
            "Watershed.CompPtLayerManager.Name";
    /**
     * This is the text for the default computation point layer name, distinct from the layer
     * manager's name above.
     */
    public static final String COMP_PT_LAYER_DEFAULT_NAME =
            "Watershed.CompPtLayerDefault.Name";
    public static final String CONDITION_MANAGER_NAME =
            "Watershed.ConditionManager.Name";
    public static final String DIVERSION_MANAGER_NAME =
            "Watershed.DiversionManager.Name";
    public static final String IMPACT_AREA_MANAGER_NAME =
            "Watershed.ImpactAreaManager.Name";
    public static final String LEVEE_MANAGER_NAME =
            "Watershed.LeveeManager.Name";
    public static final String OTHER_PROJECT_MANAGER_NAME =
            "Watershed.OtherProjectManager.Name";
    public static final String RESERVOIR_MANAGER_NAME =
            "Watershed.ReservoirManager.Name";
    public static final String STORAGE_POOL_MANAGER_NAME =
            "Watershed.StoragePoolManager.Name";
    public static final String GLOBAL_CONTAINER_NODE =
            "Watershed.GlobalContainerNode";
    public static final String PROJECTS_CONTAINER_NODE =
            "Watershed.ProjectsContainerNode";
    public static final String WATERSHED_APP_NAME =
            "Watershed.About.AppName";
    /**
     * These two keys carry no Watershed. prefix, so they are looked up exactly as written.
     */
    public static final String DELETE_OBJECT_MSG =
            "DeleteObjectMsg";
    public static final String DELETE_OBJECT_MSG_TITLE =
            "DeleteObjectMsg.Title";


    /**
     * This is the text for the action that disconnects a diversion's outflow.
     */
    public static final String DIVERSION_DISCONNECT_OUTFLOW =
            "Diversion.DisconnectOutflow";

    public static final String CONFIGURATION_NOTES =
            "Configuration.Notes";
   /**
    * These are the labels for the generic edit, rename, delete and remove actions on data objects.
    */
   public static final String EDIT_DATA_OBJECT =
           "DataObject.Edit";
   public static final String RENAME_DATA_OBJECT =
           "DataObject.Rename";
   public static final String DELETE_DATA_OBJECT =
           "DataObject.Delete";
   public static final String REMOVE_DATA_OBJECT =
           "DataObject.Remove";
   public static final String REMOVE_PROJECT_FROM_CONFIG_MENU =
           "Project.RemoveFromConfigMenu";
   /**
    * The key's value reads AddToConfigMenu, so it is searched for under that text.
    */
   public static final String ADD_PROJECT_FROM_CONFIG_MENU =
           "Project.AddToConfigMenu";
   /**
    * This is the confirmation message and its title, shown before a project content node is
    * removed.
    */
   public static final String PROJECT_CONTENT_NODE_CONFIRM_REMOVAL_MSG =
           "ProjectContentNode.Msg.ConfirmRemoval";
   public static final String PROJECT_CONTENT_NODE_CONFIRM_REMOVAL_MSG_TITLE =
           "ProjectContentNode.Msg.ConfirmRemoval.Title";
   /**
    * These are the checkbox, label and chooser texts for the reservoir shapefile selection panel,
    * which has separate reach and pool files plus a stream alignment label.
    */
   public static final String SELECT_RES_SHAPEFILE_PANEL_IMPORT_REACH_CHECK=
           "SelectResShapeFilePanel.Checkbox.ImportReach";
   public static final String SELECT_RES_SHAPEFILE_PANEL_REACH_FILE_LABEL=
           "SelectResShapeFilePanel.Label.ReachFile";
   public static final String SELECT_RES_SHAPEFILE_PANEL_POOL_FILE_LABEL=
           "SelectResShapeFilePanel.Label.PoolFile";
   public static final String SELECT_RES_SHAPEFILE_PANEL_IMPORT_POOL_CHECK=
           "SelectResShapeFilePanel.Checkbox.ImportPool";
   public static final String SELECT_RES_SHAPEFILE_PANEL_POOL_DB_LABEL=
           "SelectResShapeFilePanel.Label.PoolDbField";
   public static final String SELECT_RES_SHAPEFILE_PANEL_REACH_DB_LABEL=
           "SelectResShapeFilePanel.Label.ReachDbField";
   public static final String SELECT_RES_SHAPEFILE_PANEL_SELECT_REACH_FILE=
           "SelectResShapeFilePanel.SelectReachFile";
   public static final String SELECT_RES_SHAPEFILE_PANEL_SELECT_POOL_FILE=
           "SelectResShapeFilePanel.SelectPoolFile";
   public static final String SELECT_RES_SHAPEFILE_PANEL_STREAM_ALIGN_LABEL=
           "SelectResShapeFilePanel.Label.StreamAlign";

   /**
    * These are the column headers for the reach and pool selection table.
    */
   public static final String SELECT_REACH_POOL_PANEL_HEADER_FIELDNAME=
           "SelectReachPoolPanel.Header.FieldName";
   public static final String SELECT_REACH_POOL_PANEL_HEADER_REACH=
           "SelectReachPoolPanel.Header.Reach";
   /**
    * The key ends in Header.Stream, not Header.StreamName.
    */
   public static final String SELECT_REACH_POOL_PANEL_HEADER_STREAM_NAME=
           "SelectReachPoolPanel.Header.Stream";
   public static final String SELECT_REACH_POOL_PANEL_HEADER_POOL=
           "SelectReachPoolPanel.Header.Pool";
   public static final String SELECT_REACH_POOL_PANEL_HEADER_SELECT_REACHES=
           "SelectReachPoolPanel.Header.SelectReaches";
   public static final String SELECT_REACH_POOL_PANEL_HEADER_USER_NAME=
           "SelectReachPoolPanel.Header.UserName";

   /**
    * This is the title of the reservoir import dialog; the keys that follow build its summary
    * text.
    */
   public static final String RES_IMPORT_DLG_TITLE=
           "ReservoirImportDlg.Title";

   public static final String RES_IMPORT_DLG_SUMMARY_HEADER_1=
           "ReservoirImportDlg.Summary.Header1";
   public static final String RES_IMPORT_DLG_SUMMARY_HEADER_2=
           "ReservoirImportDlg.Summary.Header2";
   public static final String RES_IMPORT_DLG_SUMMARY_IMPORT_LINE=
           "ReservoirImportDlg.Summary.ImportLine";
   /**
    * The key is Summary.PoolFile, with no Header segment, and the same holds for ReachFile below.
    */
   public static final String RES_IMPORT_DLG_SUMMARY_HEADER_POOLFILE =
           "ReservoirImportDlg.Summary.PoolFile";
   public static final String RES_IMPORT_DLG_SUMMARY_HEADER_REACHFILE =
           "ReservoirImportDlg.Summary.ReachFile";
   public static final String RES_IMPORT_DLG_SUMMARY_STREAM_ALIGN_HEADER=
           "ReservoirImportDlg.Summary.StreamAlignment";
   /**
    * Unlike its neighbours, this key uses the Watershed.Import. prefix, in the same way as the
    * impact area import keys.
    */
   public static final String IMPORT_RESERVOIRS = "Watershed.Import.Reservoirs";
}
