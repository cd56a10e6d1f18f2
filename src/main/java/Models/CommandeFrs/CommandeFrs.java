/*
 * Holds only a supplier order code, reachable both as a public field and through accessors.
 */
package Models.CommandeFrs;

public class CommandeFrs {

    public String CodeCommandeFrs;
    public String getCodeCommandeFrs() {
        return CodeCommandeFrs;
    }

    public void setCodeCommandeFrs(String CodeCommandeFrs) {
        this.CodeCommandeFrs = CodeCommandeFrs;
    }
    
}
