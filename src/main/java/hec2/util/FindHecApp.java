/*
 * Finds installed versions of a named application and answers lookups by version. findInfo must
 * run first: it fills a version-keyed map either from an XML override file or, when that file is
 * absent, from Windows uninstall registry entries whose DisplayName contains the application name.
 * getAppLocationFor and its two siblings then resolve an exact version, or the highest installed
 * version at or above a minimum marked by a trailing '+'. writeData produces an override file in
 * the layout readInstallInfo parses.
 */
package hec2.util;

import com.registry.RegStringValue;
import com.registry.RegistryKey;
import com.registry.RegistryValue;
import com.rma.io.FileManagerImpl;
import com.rma.io.RmaFile;
import com.rma.util.XmlUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

import rma.util.RMAIO;

/**
 * Uses an installation override file or the Windows registry to locate installed versions
 * of an application.
 */
public class FindHecApp {
	private final static String UNINSTALL_KEY_PATH = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
	private final static String DISPLAY_NAME_KEY = "DisplayName";
	/**
	 * Set only by main; it enables printing of each matching key path.
	 */
	private static boolean debug = false;
	private String appName;
	private String sourceName;
	private String sourcePath; 
	private List<RegistryKey> matchingKeys; //registry keys whose display name matches the app name
	/**
	 * Insertion-ordered; a later entry with the same version string replaces the earlier value in
	 * its original position.
	 */
	private Map<String,RegistryInfo> infoByVersion; //registry info keyed by version
	
	/**
	 * Null until findInfo runs; set even when no such file exists.
	 */
	private String installInfoFile; //installation file used
	
	public FindHecApp(String appName)
	{
		matchingKeys = new ArrayList<RegistryKey>();
		infoByVersion = new LinkedHashMap<String,RegistryInfo>();
		this.appName = appName;
	}

	/**
	 * If installation override file exists, use it, otherwise, search windows registry
	 */
	public void findInfo(){
		// For application "ResSim" with no InstallInfo.directory property, the file looked for is
		// ResSim.installInfo under the relative directory config.
		String fp = "config";
		String path = System.getProperty("InstallInfo.directory");
		if (path != null)
			fp = path;
		
		try {
			installInfoFile = RMAIO.concatPath(fp, this.appName.concat(".installInfo"));
		
		//always check for install override file first
			System.out.println("findInfo("+appName +"):checking installation override file:"+ installInfoFile);
			if ( FileManagerImpl.getFileManager().fileExists(installInfoFile)) {
				// An override file, even one with no valid entries, stops the registry search
				// entirely.
				readInstallInfo(installInfoFile);
				return;
			}
		
			//look for windows registry info.
			RegistryKey uninstall_key = new RegistryKey(RegistryKey.getRootKeyForIndex(2), UNINSTALL_KEY_PATH);
			System.out.println("findInfo("+appName +"):checking uninstall info in " + uninstall_key.getPath());
			List<RegistryKey> versioned = new ArrayList<RegistryKey>();
			// A sub-key matches when any of its values, in string form, contains both
			// "DisplayName" and the application name; this is a substring test, so "ResSim" also
			// matches longer display names that contain it.
			if (uninstall_key.hasSubKeys()){
				for (Iterator iterator = uninstall_key.subKeysIterator(); iterator.hasNext();) {
					RegistryKey gkey = (RegistryKey) iterator.next();
					try {
						if (gkey.hasValues()){
							for (Iterator it2 = gkey.valuesIterator(); it2.hasNext(); ) {
								RegistryValue val = (RegistryValue)it2.next();
								if (val.toString().contains(DISPLAY_NAME_KEY) && val.toString().contains(appName)){
									System.out.println("findInfo:found " + appName +" in "+ val.toString());
									matchingKeys.add(gkey);
									break;
								}
							}
						}
					}
					catch(Exception e) {
						// A key whose values cannot be read is skipped without ending the scan.
						System.out.println("Exception occured when looking for values in registry key "+gkey.getPath()+ " Ignoring key.");
					}
				}
			}
			//hunt for values
			RegistryKey key;
			RegStringValue v;
			for (int i=0; i <matchingKeys.size(); ++i) {
				key = matchingKeys.get(i);
				if (key.hasValues()) {
					if (debug) System.out.println("findInfo:registry key:"+ key.getPath());
					RegistryInfo rinfo = new RegistryInfo();
					// Only string values are read; if several contain the same label, the last one
					// read wins.
					for (Iterator it2 = key.valuesIterator(); it2.hasNext(); ) {
						RegistryValue regval = (RegistryValue) it2.next();
						if (regval instanceof RegStringValue) {
							v = (RegStringValue)regval;
							if (v.toString().contains("DisplayName"))
								rinfo.setAppName(v.getValue());
							if (v.toString().contains("DisplayVersion"))
								rinfo.setAppVersion(v.getValue());
							if (v.toString().contains("InstallLocation"))
								rinfo.setAppLocation(v.getValue());	
						}
					}
					// Entries missing a name, version or location are dropped.
					if (rinfo.isValid()) {
						infoByVersion.put(rinfo.getAppVersion(), rinfo);
					}
				}
	
			}	
		}		
		catch(Exception e) {
			throw e;
		}
	}
	//Expected xml doc format is:
	//   <FileName>_Installation_Information
	//					<InstallInformation>
	//      					<DisplayVersion>
	//      					<DisplayName>  
	//      					<InstallLocation> 
	private void readInstallInfo(String installInfoFile){
		List<Element> children =null;
		RmaFile fh=null;
		fh = FileManagerImpl.getFileManager().getFile(installInfoFile);
		Document doc=XmlUtilities.loadDocument(fh);
		if (doc == null) {
			System.out.println("readInstallInfoFile("+appName +"):can't read installation file " + fh.getAbsolutePath());
			return;
		}
		// The root element's name is not checked; every child named InstallInformation is read.
		Element root=doc.getRootElement();
		children=root.getChildren();
		System.out.println("readInstallInfoFile("+appName +"):parsing installation file " + fh.getAbsolutePath());
		for (int x=0; x<children.size(); x++){			
			Element child=children.get(x);
			 if ("InstallInformation".equals(child.getName())) {
				 RegistryInfo rinfo = new RegistryInfo();
				 Element ne;
				// Fields are checked in the order version, name, location, and the first missing
				// one is logged and the entry skipped.
				ne = child.getChild("DisplayVersion");
				if (ne == null)
					 System.out.println("readInstallInfoFile("+appName +"):missing DisplayVersion for node " + child.getText());
				else {
			       rinfo.setAppVersion(ne.getText());
			       ne = child.getChild("DisplayName");
			       if (ne == null)
			    	   System.out.println("readInstallInfoFile("+appName +"):missing DisplayName for node " + child.getText());
			       else {
			    	   rinfo.setAppName(ne.getText());
			    	   ne = child.getChild("InstallLocation");
			    	   if (ne == null)
			    		   System.out.println("readInstallInfoFile("+appName +"):missing InstallLocation for node " + child.getText());
			    	   else {
			    		   rinfo.setAppLocation(ne.getText());
			    		   // A relative location is resolved against user.dir, so the file can
			    		   // hold paths relative to the directory the program starts in.
			    		   if (!RMAIO.isFullPath(rinfo.getAppLocation())){
								String u = System.getProperty("user.dir");
								rinfo.setAppLocation(RMAIO.makeAbsolutePath(u, rinfo.getAppLocation()));
							}
					       if (rinfo.isValid()) {
								infoByVersion.put(rinfo.getAppVersion(), rinfo);
							}
			    	   }
			          
			       }
				}
			    					        
		      }
		    } 
	}
	public String getAppLocationFor(String version){
		// Each of these three lookups runs findRegistryInfo on its own, so asking for all three
		// repeats the search and any log output.
		RegistryInfo info = findRegistryInfo(version);
		if (info == null) return null;
		return info.getAppLocation();
	}
	public String getAppVersionFor(String version){
		RegistryInfo info = findRegistryInfo(version);
		if (info == null) return null;
		return info.getAppVersion();
	}
	public String getAppNameFor(String version){
		RegistryInfo info = findRegistryInfo(version);
		if (info == null) return null;
		return info.getAppName();
	}
	//version arg may have trailing '+', meaning any later version OK.
	private RegistryInfo findRegistryInfo(String version){
		boolean plus = false;
		if (version == null) {
			System.out.println("getRegistryInfo("+ appName +"):no version string specified");
			return null;
		}
		// A trailing '+' switches from exact matching to minimum-version matching and is stripped
		// before parsing.
		if (version.endsWith("+")){
			plus = true;
			version = RMAIO.removeTrailingChars(version, '+');			
		}
		if (!plus){
			// Exact mode tries the string key first, then falls back to comparing every key as a
			// VersionNumber with equals.
			RegistryInfo info = infoByVersion.get(version);
			if (info  != null) return info;
			VersionNumber fixedVer = new VersionNumber(version);
			Iterator iterator = infoByVersion.keySet().iterator();
			while (iterator.hasNext()) {
				VersionNumber vn = new VersionNumber((String)iterator.next());
				if (fixedVer.equals(vn)) {
					return infoByVersion.get(vn.getVersionString());
				}
			}
			System.out.println("getRegistryInfo("+ appName +"):no registry version found matching "+ version);
			return null;
		}

		// Plus mode finds the greatest installed version and accepts it only if it is at least the
		// requested one; with 3.1 and 3.3 installed, "3.2+" returns 3.3 and "3.4+" returns null.
		Iterator iterator = infoByVersion.keySet().iterator();		
		VersionNumber latest = null;
		VersionNumber fixedVer = new VersionNumber(version);
		if (iterator.hasNext()) {
			latest = new VersionNumber((String)iterator.next());
		}
		// An empty map, including when findInfo was never called, gives null.
		if (latest == null) {
			System.out.println("getRegistryInfo("+ appName +"):no app install found for "+ version);
			return null;					
		}
	
		if (iterator.hasNext()){ // more than one found
			while (iterator.hasNext()) {
				VersionNumber that = new VersionNumber((String)iterator.next());
				if (that.isGreaterThan(latest)){
					latest = that;
				}
			}	
			if (latest.isGreaterThanEqualTo(fixedVer)) {
				return infoByVersion.get(latest.getVersionString());
			} 
			else {
				System.out.println("getRegistryInfo("+ appName +"):no app install found ");
				return null;
			}
		}

		//Expecting just one app install here.
		if (latest != null){
			// A single install gets the same minimum-version test as several, with a log message
			// naming both versions on failure.
			if (latest.isGreaterThanEqualTo(fixedVer)){
				return infoByVersion.get(latest.getVersionString());
			}
			else {
				System.out.println("getRegistryInfo("+ appName +
					"):one app install found but wrong version looking for "+ version +
					" but have " + latest);
				return null;		
			}
		}
		else{
			System.out.println("getRegistryInfo("+ appName +"):no app install found ");
		}
		return null;
	}
	/**
	 * Prints each entry through RegistryInfo.write in map order.
	 */
	public void dumpAll(){
		RegistryInfo info;
		Iterator iterator = this.infoByVersion.keySet().iterator();
		System.out.println("Found the following for " + appName );
		while (iterator.hasNext()) {
			String version = (String)iterator.next();
			info = infoByVersion.get(version);
			info.write();
		}
	}
	/**
	 * Each entry is followed by a blank line.
	 */
	public String getAll(){
		StringBuffer sb = new StringBuffer();
		RegistryInfo info;
		Iterator iterator = this.infoByVersion.keySet().iterator();
		sb.append("Found the following for " + appName );
		sb.append("\n");
		while (iterator.hasNext()) {
			String version = (String)iterator.next();
			info = infoByVersion.get(version);
			sb.append(info.toString());
			sb.append("\n");
			sb.append("\n");
		}
		return sb.toString();
	}
	private String getAppName(){
		
		return this.appName;
	}
	/**
	 * Command-line check: the first argument names the application, ResSim by default, and the
	 * optional second is a version with or without a trailing '+'; without it every found entry is
	 * printed.
	 */
	public static void main(String[] args){
		debug = true;
		RegistryKey gkey;
		String appname = "ResSim";
		if (args.length > 0) {
			appname = args[0];			   
		}
		System.out.println("\nmain:looking for " + appname);
		FindHecApp finder = new FindHecApp(appname);
		finder.findInfo();	
		//may be individual version, or greater than or equal to a given version, signified by + 
		//if + is missing, then we want the exact installed version.
		if (args.length > 1) {
			String searchVersion = args[1];	
			String loc=finder.getAppLocationFor(searchVersion);
			String ver=finder.getAppVersionFor(searchVersion);
			String name = finder.getAppNameFor(searchVersion);
			if (name != null) {
				System.out.println("Latest version info:");
				System.out.println("App Name     :" + name);
				System.out.println("App Version  :" + ver);
				System.out.println("App Location :" + loc);
			}
			else
				System.out.println("main:No registry info found for "+ appname +" version "+searchVersion);
			
			// Registry keys are listed even when the override file was used, in which case none
			// are printed.
			for (int i=0; i < finder.matchingKeys.size(); i++) {
				gkey=finder.matchingKeys.get(i);
				System.out.println("regkey="+gkey);
			}
		}
		else
			finder.dumpAll();
	}
	/**
	 * Returns the live map, so changes made by callers affect later lookups.
	 */
	public Map<String,RegistryInfo> getAppMap(){
		return infoByVersion;
	}
	/**
	 * @return the installation file path
	 */
	public String getFileName() {
		return installInfoFile;
	}
	
	/**
	 * Create a file that can be subsequently used to override installation info.
	 *   
	 * @param prefix          -- application name 
	 * @param fileAndPath --the file where information is saved
	 * @return true on success
	 */
	public static boolean writeData(List<RegistryInfo> versionInfo, String fileAndPath, String prefix){
		// Returns false without writing for a null path or list, an unobtainable file or an
		// existing file that cannot be written; otherwise the save result is returned.
		if (fileAndPath == null) return false;
		if (versionInfo==null) return false;
		RmaFile file = FileManagerImpl.getFileManager().getFile(fileAndPath);
		if (file == null) {
			System.out.println("writeData:failed to get file for " + fileAndPath);
			return false;
		}
		if (file.exists() && !file.canWrite()) {
			System.out.println("writeData:can't write to file " + fileAndPath);
			return false;
		}
		// The root is named prefix plus "_Installation_Information", which readInstallInfo
		// ignores, while each InstallInformation child holds DisplayVersion, DisplayName and
		// InstallLocation as it expects.
		Element eRoot = new Element (prefix + "_Installation_Information");
		Element eName, eVersion, eInfo, eLocation;
		for (int i=0; i<versionInfo.size(); i++){
			RegistryInfo info = versionInfo.get(i);
			eInfo = new Element("InstallInformation");
			eRoot.addContent(eInfo);
			eVersion = new Element ("DisplayVersion");
			eVersion.setText(info.getAppVersion());
			eInfo.addContent(eVersion);
			eName = new Element ("DisplayName");
			eName.setText(info.getAppName());
			eInfo.addContent(eName);
			eLocation = new Element ("InstallLocation");
			eLocation.setText(info.getAppLocation());
			eInfo.addContent(eLocation);
		}
		Document doc = new Document(eRoot);
		return XmlUtilities.saveDocument(doc, file);
	}
}
