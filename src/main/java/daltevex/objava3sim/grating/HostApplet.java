/*
 * Applet entry point; createHost returns the grating Host sized to the applet's preferred size.
 */
package daltevex.objava3sim.grating;

import daltevex.objava3.HostPanel;
import daltevex.objava3.SimApplet;

public class HostApplet extends SimApplet {

    public HostPanel createHost() {
        return new Host(this, getPreferredSize());
    }


    public void init () {
        super.init();
    }
}
