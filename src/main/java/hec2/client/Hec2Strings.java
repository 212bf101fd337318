/*
 * Holds the lookup keys for the client's dialog, menu and message text and resolves them against
 * one resource bundle for the default locale. Callers pass one of the key constants below to
 * getString. It returns the bundle's text, or the key wrapped in exclamation marks when no entry
 * exists, so a gap shows on screen instead of throwing. All members are static and the class
 * cannot be instantiated.
 */
package hec2.client;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Hec2Strings
{
    private Hec2Strings() {}


    /**
     * Looks the key up in the shared bundle: a key with an entry returns its mapped text, while
     * getString("Button.SpinUp") with no such entry returns "!Button.SpinUp!". Only a missing key
     * is caught; ResourceBundle.getString throws NullPointerException for a null key and
     * ClassCastException for a non-string value, and both reach the caller.
     */
    public static String getString(String key)
    {
        try
        {
            return bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            // The char '!' is joined to a String, so this is string concatenation, not char
            // arithmetic; the marker makes unmatched keys easy to spot in the UI.
            return '!' + key + '!';
        }
    }

    /**
     * Resolved on the classpath as hec2/client/Hec2.properties, a locale variant such as
     * Hec2_de.properties, or a class of that name.
     */
    private static final String BUNDLE_NAME = "hec2.client.Hec2";

    /**
     * Set during class initialization, so every static call finds it ready even though it is
     * declared after getString. If no bundle for the base name is found, getBundle throws
     * MissingResourceException here, which surfaces as ExceptionInInitializerError on first use of
     * the class rather than through getString's catch.
     */
    private static final ResourceBundle bundle =
            ResourceBundle.getBundle(BUNDLE_NAME);

    /**
     * Every constant from here on is a bundle key, not display text. Changing a constant's value
     * needs matching changes in each properties file; otherwise lookups fall back to the !key!
     * form.
     */
    public static final String DEFAULT_PROGRAM_ORDER_NAME = "ProgramOrder.DefaultName";
    public static final String DEFAULT_PROGRAM_ORDER_DESCRIPTION = "ProgramOrder.DefaultDescription";

    /**
     * Keys for a selection dialog: its title, two field labels and one message.
     */
    public static final String SELECT_POI_DIALOG_TITLE = "SelectPoiDialog.Title";
    public static final String SELECT_POI_DIALOG_NAME_LABEL = "SelectPoiDialog.NameLabel";
    public static final String SELECT_POI_DIALOG_DESC_LABEL = "SelectPoiDialog.DescLabel";
    public static final String SELECT_POI_DIALOG_MSG_SELECT_MODEL = "SelectPoiDialog.Msg.SelectModel";

    /**
     * Keys for the new program order editor; each message key has a companion ending in .Title, so
     * the body and the title are separate entries.
     */
    public static final String NEW_PROG_ORDER_EDITOR_TITLE = "NewProgramOrderEditor.Title";
    public static final String NEW_PROG_ORDER_EDITOR_SELECT_BUTTON = "NewProgramOrderEditor.SelectButton";
    public static final String NEW_PROG_ORDER_EDITOR_NO_NAME_MSG = "NewProgramOrderEditor.NoNameEnteredMsg";
    public static final String NEW_PROG_ORDER_EDITOR_NO_NAME_MSG_TITLE = "NewProgramOrderEditor.NoNameEnteredMsg.Title";
    public static final String NEW_PROG_ORDER_EDITOR_DUP_NAME_MSG = "NewProgramOrderEditor.DuplicateNameMsg";
    public static final String NEW_PROG_ORDER_EDITOR_DUP_NAME_MSG_TITLE = "NewProgramOrderEditor.DuplicateNameMsg.Title";
    public static final String NEW_PROG_ORDER_EDITOR_NO_PROGRAMS_MSG = "NewProgramOrderEditor.NoProgramsSelectedMsg";
    public static final String NEW_PROG_ORDER_EDITOR_NO_PROGRAMS_MSG_TITLE = "NewProgramOrderEditor.NoProgramsSelectedMsg.Title";
    public static final String NEW_PROG_ORDER_ICON_LABEL = "NewProgramOrderEditor.IconLabel";

    /**
     * Keys under a general Button prefix rather than a dialog prefix.
     */
    public static final String SPIN_UP_BUTTON = "Button.SpinUp";
    public static final String SPIN_DOWN_BUTTON = "Button.SpinDown";

    /**
     * Keys for the program order editor: its title, two table headers, and menu labels for
     * program, edit and alternative actions.
     */
    public static final String PROGRAM_ORDER_EDITOR_TITLE = "ProgramOrderEditor.Title";
    public static final String PROGRAM_ORDER_EDITOR_TABLE_HEADER1 = "ProgramOrderEditor.TableHeader1";
    public static final String PROGRAM_ORDER_EDITOR_TABLE_HEADER2 = "ProgramOrderEditor.TableHeader2";
    public static final String PROGRAM_ORDER_EDITOR_PROGRAM_MENU = "ProgramOrderEditor.ProgramMenu";
    public static final String PROGRAM_ORDER_EDITOR_NEW_MENU = "ProgramOrderEditor.NewMenu";
    public static final String PROGRAM_ORDER_EDITOR_DEFINE_MENU = "ProgramOrderEditor.DefineMenu";
    public static final String PROGRAM_ORDER_EDITOR_DELETE_MENU = "ProgramOrderEditor.DeleteMenu";
    public static final String PROGRAM_ORDER_EDITOR_SAVE_MENU = "ProgramOrderEditor.SaveMenu";
    public static final String PROGRAM_ORDER_EDITOR_CLOSE_MENU = "ProgramOrderEditor.CloseMenu";
    public static final String PROGRAM_ORDER_EDITOR_EDIT_MENU = "ProgramOrderEditor.EditMenu";
    public static final String PROGRAM_ORDER_EDITOR_INSERT_BEFORE_MENU = "ProgramOrderEditor.InsertBeforeMenu";
    public static final String PROGRAM_ORDER_EDITOR_INSERT_AFTER_MENU = "ProgramOrderEditor.InsertAfterMenu";
    public static final String PROGRAM_ORDER_EDITOR_REMOVE_PROGRAM_MENU = "ProgramOrderEditor.RemoveProgramMenu";
    public static final String PROGRAM_ORDER_EDITOR_ALTERNATIVE_MENU = "ProgramOrderEditor.AlternativeMenu";
    public static final String PROGRAM_ORDER_EDITOR_NEW_ALT_MENU = "ProgramOrderEditor.NewAlternativeMenu";
    public static final String PROGRAM_ORDER_EDITOR_EDIT_ALT_MENU = "ProgramOrderEditor.EditAlternativeMenu";
    /**
     * Message keys for deleting a program order and for one still in use, each paired with a
     * .Title key.
     */
    public static final String PROGRAM_ORDER_EDITOR_DELETE_PROGRAM_ORDER_MSG = "ProgramOrderEditor.Msg.DeleteProgramOrder";
    public static final String PROGRAM_ORDER_EDITOR_DELETE_PROGRAM_ORDER_MSG_TITLE = "ProgramOrderEditor.Msg.DeleteProgramOrder.Title";
    public static final String PROGRAM_ORDER_EDITOR_PROGRAM_ORDER_IN_USE_MSG = "ProgramOrderEditor.Msg.ProgramOrderInUse";
    public static final String PROGRAM_ORDER_EDITOR_PROGRAM_ORDER_IN_USE_MSG_TITLE = "ProgramOrderEditor.Msg.ProgramOrderInUse.Title";

    /**
     * Message and title keys for updating measure streams.
     */
    public static final String UPDATE_MEASURE_STREAMS_MSG = "UpdateMeasureStreams.Msg";
    public static final String UPDATE_MEASURE_STREAMS_MSG_TITLE = "UpdateMeasureStreams.Msg.Title";

    public static final String INSTALL_APPS_INFO_DLG_KEY = "InstalledAppInfoDlg.Key";


    /**
     * Keys for the levee import dialog: its title, labels, two check boxes, the import button and
     * its menu items.
     */
    public static final String IMPORT_LEVEE_DIALOG_TITLE = "ImportLeveeDialog.Title";
    public static final String IMPORT_LEVEE_DIALOG_SHAPEFILE_LABEL = "ImportLeveeDialog.Label.ShapeFile";
    public static final String IMPORT_LEVEE_DIALOG_SHAPEFILE_INFO = "ImportLeveeDialog.Label.ShapeFileInfo";
    public static final String IMPORT_LEVEE_DIALOG_DB_FIELD_LABEL = "ImportLeveeDialog.Label.DatabaseField";
    public static final String IMPORT_LEVEE_DIALOG_GAP_TOLERANCE_CHECK = "ImportLeveeDialog.Check.Tolerance";
    public static final String IMPORT_LEVEE_DIALOG_REPLACE_EXISTING_CHECK = "ImportLeveeDialog.Check.ReplaceExisting";
    public static final String IMPORT_LEVEE_DIALOG_IMPORT_BUTTON = "ImportLeveeDialog.Button.Import";
    public static final String IMPORT_LEVEE_DIALOG_CHOOSE_FILE_MENU = "ImportLeveeDialog.Menu.ChooseShapeFile";
    public static final String IMPORT_LEVEE_DIALOG_FLAG_ALL_LEVEES_MENU = "ImportLeveeDialog.Menu.FlagAllLevees";
    public static final String IMPORT_LEVEE_DIALOG_CLEAR_ALL_LEVEES_MENU = "ImportLeveeDialog.Menu.ClearAllLevees";
    /**
     * Separate keys for one and for many imported items let each case carry its own wording in the
     * bundle; choosing between them is left to the caller.
     */
    public static final String IMPORT_LEVEE_DIALOG_ONE_IMPORTED_SUCESSFULLY = "ImportLeveeDialog.Msg.OneImportSuccessfully";
    public static final String IMPORT_LEVEE_DIALOG_MANY_IMPORTED_SUCESSFULLY = "ImportLeveeDialog.Msg.ManyImportSuccessfully";

    public static final String CLOSE_MENU = "Menu.Close";

    /**
     * Keys for the second shapefile import dialog, laid out like the levee keys above but without
     * the tolerance and replace-existing check boxes.
     */
    public static final String IMPORT_CCPS_DIALOG_TITLE = "ImportCcpDialog.Title";
    public static final String IMPORT_CCPS_DIALOG_SHAPEFILE_LABEL = "ImportCcpDialog.Label.ShapeFile";
    public static final String IMPORT_CCPS_DIALOG_SHAPEFILE_INFO = "ImportCcpDialog.Label.ShapeFileInfo";
    public static final String IMPORT_CCPS_DIALOG_DB_FIELD_LABEL = "ImportCcpDialog.Label.DatabaseField";
    public static final String IMPORT_CCPS_DIALOG_IMPORT_BUTTON = "ImportCcpDialog.Button.Import";
    public static final String IMPORT_CCPS_DIALOG_CHOOSE_FILE_MENU = "ImportCcpDialog.Menu.ChooseShapeFile";
    public static final String IMPORT_CCPS_DIALOG_FLAG_ALL_CCPS_MENU = "ImportCcpDialog.Menu.FlagAllCcps";
    public static final String IMPORT_CCPS_DIALOG_CLEAR_ALL_CCPS_MENU = "ImportCcpDialog.Menu.ClearAllCcps";
    public static final String IMPORT_CCPS_DIALOG_ONE_IMPORTED_SUCESSFULLY = "ImportCcpDialog.Msg.OneImportSuccessfully";
    public static final String IMPORT_CCPS_DIALOG_MANY_IMPORTED_SUCESSFULLY = "ImportCcpDialog.Msg.ManyImportSuccessfully";
    /**
     * Extra message key with no levee counterpart.
     */
    public static final String IMPORT_CCPS_DIALOG_MISSING_STREAM = "ImportCcpDialog.Msg.MissingStream";

    /**
     * Three column header keys under the ShapeCCPModel prefix.
     */
    public static final String SHAPE_CCP_MODEL_STREAM_COLUMN = "ShapeCCPModel.Column.Stream";
    public static final String SHAPE_CCP_MODEL_ON_STREAM_COLUMN = "ShapeCCPModel.Column.OnStream";
    public static final String SHAPE_CCP_MODEL_AT_JUNCTION_COLUMN = "ShapeCCPModel.Column.AtJunction";

    /**
     * Keys under the CcpShapeImport prefix: a type name plus Exists and NoObjects messages; the
     * levee import below has only a type key.
     */
    public static final String CCP_SHAPE_IMPORT_TYPE = "CcpShapeImport.Type";
    public static final String CCP_SHAPE_IMPORT_MSG_EXISTS = "CcpShapeImport.Msg.Exists";
    public static final String CCP_SHAPE_IMPORT_MSG_NO_OBJECTS = "CcpShapeImport.Msg.NoObjects";

    public static final String LEVEE_SHAPE_IMPORT_TYPE = "LeveeShapeImport.Type";

    /**
     * Action and menu keys for computation-point layers, followed by plugin status keys in success
     * and failure pairs for server start, project open and project create.
     */
    public static final String COMP_PT_LAYER_EDITOR_ACTION = "CompPtLayer.Editor.Action";
    public static final String COMP_PT_LAYER_REPORT_ACTION = "CompPtLayer.Report.Action";
    public static final String COMP_PT_LAYERS_MENU = "CompPtLayer.Menu";
    public static final String PLUGIN_SERVER_STARTING = "Plugin.Server.Starting";
    public static final String PLUGIN_SERVER_START_FAILED = "Plugin.Server.StartFailed";
    public static final String PLUGIN_PROJECT_OPENED = "Plugin.Project.Opened";
    public static final String PLUGIN_PROJECT_OPEN_FAILED = "Plugin.Project.OpenFailed";
    public static final String PLUGIN_PROJECT_CREATED = "Plugin.Project.Created";
    public static final String PLUGIN_PROJECT_CREATE_FAILED = "Plugin.Project.CreateFailed";


    /**
     * Message and title keys under the Alt prefix for the AlreadyExists case.
     */
    public static final String ALT_ALREADY_EXISTS_MSG = "Alt.Msg.AlreadyExists";
    public static final String ALT_ALREADY_EXISTS_MSG_TITLE = "Alt.Msg.AlreadyExists.Title";

    /**
     * The first constant holds the bare prefix as a key of its own, while the ones after it extend
     * that prefix with title, label and button parts.
     */
    public static final String STREAM_ALIGN_ALIAS_EDITOR = "StreamAlignAliasEdtior";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_TITLE = "StreamAlignAliasEdtior.Title";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_ALIGN_LABEL = "StreamAlignAliasEdtior.Label.Alignment";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_REACH_LABEL = "StreamAlignAliasEdtior.Label.Reach";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_ADD_BUTTON = "StreamAlignAliasEdtior.Button.Add";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_REMOVE_BUTTON = "StreamAlignAliasEdtior.Button.Remove";

    /**
     * Message keys for adding, duplicate naming, removing and saving, each with a .Title
     * companion.
     */
    public static final String STREAM_ALIGN_ALIAS_EDITOR_ADD_ALIAS_MSG = "StreamAlignAliasEdtior.Msg.AddAlias";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_ADD_ALIAS_MSG_TITLE = "StreamAlignAliasEdtior.Msg.AddAlias.Title";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_DUPLICATE_ALIAS_NAME_MSG = "StreamAlignAliasEdtior.Msg.DuplicateAlias";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_DUPLICATE_ALIAS_NAME_MSG_TITLE = "StreamAlignAliasEdtior.Msg.DuplicateAlias.Title";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_REMOVE_ALIAS_MSG = "StreamAlignAliasEdtior.Msg.RemoveAlias";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_REMOVE_ALIAS_MSG_TITLE = "StreamAlignAliasEdtior.Msg.RemoveAlias.Title";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_SAVE_DATA_MSG = "StreamAlignAliasEdtior.Msg.SaveData";
    public static final String STREAM_ALIGN_ALIAS_EDITOR_SAVE_DATA_MSG_TITLE = "StreamAlignAliasEdtior.Msg.SaveData.Title";


    /**
     * Title key for the open-project dialog.
     */
    public static final String OPEN_PROJECT_DIALOG_TITLE = "OpenProjectDialog.Title";

    /**
     * An action key and the title key of its dialog; the action key has no further suffix.
     */
    public static final String CREATE_PROJECT_LOCATION = "CreateProjectLocationAction";
    public static final String CREATE_PROJECT_LOCATION_DLG_TITLE = "CreateProjectLocationDialog.Title";


}
