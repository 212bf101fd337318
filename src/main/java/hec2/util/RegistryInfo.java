package hec2.util;

/**
 * Name, version and install location of an installed application.
 */
public class RegistryInfo {
	
	public void write(){
		System.out.println("App Name     : " + appName);
		System.out.println("App Version  : " + appVersion);
		System.out.println("App Location : " + appLocation);
	}
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("App Name     : ").append(appName).append("\n");
		sb.append("App Version  : ").append(appVersion).append("\n");		
		sb.append("App Location : ").append(appLocation);
		return sb.toString();
	}
	public boolean isValid(){
		boolean result=true;
		if (this.appName == null) result=false;
		if (this.appVersion == null) {
			System.out.println("isValid:no version specified for " +  appName);
			result=false;
		}		
		if (this.appLocation == null) {
			System.out.println("isValid:no location specified for " +  appName +" "+ appVersion);
			result=false;
		}

		return result;
	}
	/**
	 * @return the appName
	 */
	public String getAppName() {
		return appName;
	}
	/**
	 * @param appName the appName to set
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}
	/**
	 * @return the appVersion
	 */
	public String getAppVersion() {
		return appVersion;
	}
	/**
	 * @param appVersion the appVersion to set
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	/**
	 * @return the appLocation
	 */
	public String getAppLocation() {
		return appLocation;
	}
	/**
	 * @param appLocation the appLocation to set
	 */
	public void setAppLocation(String appLocation) {
		this.appLocation = appLocation;
	}
	private String appName, appVersion, appLocation;

}
