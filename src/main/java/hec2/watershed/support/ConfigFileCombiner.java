/*
 * Produces an output config file by picking an app config from the install directory, then passing
 * it to the base config's combineConfigFile and writeConfigFile. The file extension of the output
 * path picks which install files are candidates. The constructor only stores the four settings,
 * and createConfigFile does all the work. Each early failure prints a message and returns false.
 */
package hec2.watershed.support;

import com.rma.io.FileManagerImpl;
import com.rma.io.RmaFile;
import com.rma.io.e;

import java.io.File;

import rma.util.RMAFilenameFilter;
import rma.util.RMAIO;

public class ConfigFileCombiner
{
    private String installDirectory;
    private String baseConfigPath;
    private String outputConfigPath;
    private String configSuffix;
    public ConfigFileCombiner(
            String installDir,
            String baseConfig,
            String outputConfig,
            String configSuffix)
    {
        this.installDirectory = installDir;
        this.baseConfigPath = baseConfig;
        this.outputConfigPath = outputConfig;
        this.configSuffix = configSuffix;
    }
    /**
     * Picks up the app config found in the install directory, combines it with the base config
     * and writes the result to the output config file.
     * @return true if success
     */
    public boolean createConfigFile()
    {
        String ext = RMAIO.getFileExtension( outputConfigPath );
        // Every '.' is stripped so the filter receives the bare extension, such as "cfg" whether
        // or not the returned extension carried a leading dot.
        ext = RMAIO.removeChar( ext, '.');
        RMAFilenameFilter filter = new RMAFilenameFilter( ext	,"");
        // Directories are excluded so only files can be chosen as the app config.
        filter.setAcceptDirectories( false );
        // The install directory is checked before any file access because every later step depends
        // on it.
        if ( this.installDirectory == null )
        {
            System.out.println("createConfigFile:no install directory");
            return false;
        }
        RmaFile installDir = FileManagerImpl.getFileManager().getFile( this.installDirectory );
        if ( installDir == null )
        {
            System.out.println("createConfigFile:failed to get file for " + this.installDirectory );
            return false;			
        }
        File[] files = installDir.listFiles( filter );
        // A null or empty listing means no candidate exists, so the method stops with false.
        if ( files == null || files.length == 0 ) 
        {
            System.out.println("createConfigFile:no files found in " + installDir.getAbsolutePath() + " for filter '" + ext + "'");
            return false;			
        }
        File appConfig = null;
        // The first file whose path ends with configSuffix wins, and later matches are ignored.
        for ( int i=0; i< files.length; i++ )
            // there might be more than one config; prefer the one ending with the config suffix
            if ( files[i].getAbsolutePath().endsWith(this.configSuffix) )
            {
                appConfig = files[i];
                break;
            }
        if ( appConfig == null )
            appConfig = files[0];
        e modelAppConfig = new e( appConfig );
        modelAppConfig.readAppConfig( appConfig );
        RmaFile baseFile = FileManagerImpl.getFileManager().getFile( this.baseConfigPath );
        e baseConfig = new e( baseFile );
        // The output file is written only when combineConfigFile reports true, and the write
        // result becomes the return value.
        if ( baseConfig.combineConfigFile( modelAppConfig ) )
        {
            return baseConfig.writeConfigFile( FileManagerImpl.getFileManager().getFile(this.outputConfigPath) );
        }
        return false;
    }
}
