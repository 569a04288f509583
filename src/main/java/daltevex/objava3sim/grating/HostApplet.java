package daltevex.objava3sim.grating;

import daltevex.objava3.HostPanel;
import daltevex.objava3.SimApplet;

public class HostApplet extends SimApplet {

    public HostPanel createHost() {
        Host h = new Host(this, getPreferredSize()); // Constructing Host
        return ( h );
    }


    public void init () {
        super.init();
    }
}
