package hec2.util;

import java.util.StringTokenizer;

import rma.util.RMAIO;

/**
 *
 * Defines a version number of the form
 *  international_versioning ver [build]
 *  where ver = major.minor.build  ie 2.3.244 or u.u  ie 3.4 or m.m.b.b  ie 2.5.4.12
 *
 *  or alphanumeric version or version + build with spaces and erratic capitalization ie
 *  3.1 Beta (06mar04)
 *  4.1+
 *  3.1 MID_APR_04 rc build 98
 *
 *  This essentially makes liberal stabs at matching the right version numbers together.
 *  Also consider alphanumeric to be less than purely numeric version numbers so the
 *  internal behavior for alphanumeric version numbers is largely guess work.
 *
 *  todo: improve internal behavior for alphanumeric version numbers.
 *
 */

public class VersionNumber
{
    private String versionString;
    private int major;
    private int minor;
    /**
     * Stays 0 when there is neither a third dotted part nor an alpha, beta or rc designation.
     */
    private int build;
    
    // some build constants representing alphanumeric designations.
    // these must be in order according to seniority.  ie release < rc < beta < alpha, etc.
    private static final int ALPHA = -3;
    private static final int BETA = -2;
    private static final int RC = -1;
    
    public VersionNumber(String versionNumber)
    {
        // The trimmed string is kept, so toString and hashCode see it without surrounding spaces.
        // A null argument throws NullPointerException here.
        this.versionString = versionNumber.trim();
        parseVersion();
    }

    private void parseVersion()
    {
        // Splits on dots only. "3.1 RC v183" gives the tokens "3" and "1 RC v183".
        java.util.StringTokenizer st = new java.util.StringTokenizer(
            versionString, ".");
        if (st.hasMoreTokens()) {
            major = RMAIO.parseInt(st.nextToken());
        }
        if (st.hasMoreTokens()) {
            String s = st.nextToken();
            String t = s;
            // strip off all non-numeric digits and check for alpha designation
            for (int i=0; i<s.length(); i++) {
                if (!Character.isDigit(s.charAt(i))) {
                    // Keeps only the leading digits, e.g. "1 Beta (06oct09)" gives "1". A token
                    // that starts with a non-digit leaves t empty.
                    t = s.substring(0,i);
                    break;
                }
            }    
            minor = RMAIO.parseInt(t);
            
            // check alpha designation unless it was at the end.
            if (t.length() != s.length()) {            
                // The whole token is searched in lower case by substring. The first of alpha, beta
                // or rc found wins.
                String v = s.toLowerCase();
                if (v.contains("alpha")) {
                    build = ALPHA;
                }
                else if (v.contains("beta")) {
                    build = BETA;
                }
                else if (v.contains("rc")) {
                    build = RC;
                }
            }
        }
        if (st.hasMoreTokens()) {
           build = RMAIO.parseInt(st.nextToken());
        }
    }

    /**
     * Determines if this VersionNumber is equal to the one passed by
     * major and minor version numbers, and by build when both have a numeric build
     * @param vn
     * @return true if this VersionNumber is equal to the one passed
     */
    public boolean equals(VersionNumber vn)
    {
        if (vn == null) {
            return false;
        }
        else if (vn == this) {
            return true;
        }
        else if (major == vn.major && minor == vn.minor) {
            // build for alphanumeric, bail now
            if (build <=0 || vn.build <= 0) {
                return true;
            }
            else if (build == vn.build) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }    
    }

    /**
     * Determines if this VersionNumber is greater than the one passed
     * by major, minor and build version numbers
     * @param vn
     * @return true if this VersionNumber is greater than the one passed
     */
    public boolean isGreaterThan(VersionNumber vn)
    {
        if (vn == null) {
            return false;
        }
        else if (vn == this) {
            return false;
        }
        
        else if (major > vn.major) {
            return true;
        }
        
        else if (major < vn.major) {
            return false;
        }
        
        else if (minor > vn.minor) {
            return true;
        }
        
        else if (minor < vn.minor) {
            return false;
        }
        else if (build > vn.build) {
            return true;
        }
        else {
            return false;
        }        
    }

    /**
     * Determines if this VersionNumber is greater than or equals to the 
     * one passed by major, minor and build version numbers
     * @param vn
     * @return true if this VersionNumber is greater than or equal to the one passed
     */
    public boolean isGreaterThanEqualTo(VersionNumber vn)
    {
        if (vn == null) {
            return false;
        }
        else if (vn == this) {
            return true;
        }
        
        else if (major > vn.major) {
            return true;
        }
        
        else if (major < vn.major) {
            return false;
        }
        
        else if (minor > vn.minor) {
            return true;
        }
        
        else if (minor < vn.minor) {
            return false;
        }

        else if (build >= vn.build) {
            return true;
        }
        else {
            return false;
        }
    }

    public String getVersionString() {
        return versionString;
    }

    /**
     * Returns a String representation of the VersionNumber object 
     * (equivalent to getVersionString()).
     * @return a String representation of this object
     */
    public String toString()
    {
        return getVersionString();
    }

    /**
     * Returns the hash code for this version number (equivalent to 
     * getVersionString().hashCode()).
     */
    public int hashCode()
    {
        return versionString.hashCode();
    }
    
    /**
     * Designations print as negative builds, e.g. "2.1 Beta (06oct09)" gives "2.1.-2".
     */
    public String getVersion()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(major))
                .append(".")
                .append(String.valueOf(minor))
                .append(".")
                .append(String.valueOf(build));
            return sb.toString();
    }
    
    public static void main(String[] args)
    {
              
        VersionNumber vn = new VersionNumber("2.1 Beta (06oct09)");
        System.out.println("main:version = " + vn.getVersion() );
        
        VersionNumber vn2 = new VersionNumber("2.1+");
        if (vn2.isGreaterThanEqualTo(vn)) {
            System.out.println("main:" + vn2.getVersion() + " matches with " + vn.getVersion());
        }
        
        VersionNumber vn3 = new VersionNumber("3.1 RC v183");
        System.out.println("main:version = " + vn3.getVersion() );
        
        VersionNumber vn4 = new VersionNumber("3.1+");
        if (vn4.isGreaterThanEqualTo(vn3)) {
            System.out.println("main:" + vn4.getVersion() + " matches with " + vn3.getVersion());
        }
        
        VersionNumber vn5 = new VersionNumber("3.5 ALPHA");
        System.out.println("main:version = " + vn5.getVersion() );
        
        VersionNumber vn6 = new VersionNumber("3.5+");
        if (vn6.isGreaterThanEqualTo(vn5)) {
            System.out.println("main:" + vn6.getVersion() + " matches with " + vn5.getVersion());
        }
        
    }
}
