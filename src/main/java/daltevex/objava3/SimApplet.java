package daltevex.objava3;

import java.applet.Applet;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.util.Date;
import java.util.ResourceBundle;

/**
* Base class
*/
public abstract class SimApplet extends Applet implements HostContainer {
   /**
   * Creates the host panel.
   * @return HostPanel
   */
   public abstract HostPanel createHost();

   /**
   * Getter
   * @return HostPanel
   */
   public HostPanel getHost() { return m_host; }
   
   private HostPanel m_host;

   private boolean allowed = false;

   public void init() {
   
      // Compares the hash code of the code base host name, not the name itself, against
      // SERVER_CODE.
      int hostCode = getCodeBase().getHost().hashCode();
      // A SERVER_CODE of zero turns the host check off, so any host passes.
      boolean trueServer = 
       SimConstants.SERVER_CODE == 0 || hostCode == SimConstants.SERVER_CODE;

      // With no EXPIRATION_DATE the applet never expires; otherwise it runs only strictly before
      // that date.
      boolean not_exp = true;
      if( SimConstants.EXPIRATION_DATE != null )   
         not_exp = new Date().before(SimConstants.EXPIRATION_DATE);
      allowed = not_exp && trueServer;

      // With a null layout the host component keeps the bounds HostPanel gives it.
      setLayout(null);
      // The skin is applied before any host exists, so controls built by createHost already get
      // its fonts and colors.
      String skin = getParameter("skin");
      if( skin != null ) 
         setSkin(skin);

      // When not allowed, a panel showing the "contactText" resource replaces the real host, and
      // createHost is never called.
      if( !allowed ) {
         m_host = new HostPanel(this,getPreferredSize()) {
            public void onCreate() {
               super.onCreate();
               getComponent().setLayout(new GridLayout(1,1));
               ResourceBundle res = ResourceBundle.getBundle("daltevex.objava3.SimResources");     
               String warning = res.getString("contactText");        
               TextArea ta = new TextArea(warning,0,0,TextArea.SCROLLBARS_NONE);
               ta.setFont(new Font("TimesRoman",Font.BOLD,20));
               addComponent(ta);
            }
         };
      } else
         m_host = createHost();

      m_host.create();
      add(m_host.getComponent());
 }


   /** @see java.applet.Applet#destroy()*/
   public void destroy() {
      // Guards a second destroy call, since m_host is nulled after the first.
      if( m_host != null ) {
         m_host.destroy();
         remove(m_host.getComponent());
         m_host = null;
         System.gc();
      }
      super.destroy();
   }
   
   /** Publishes the run event to the host. */
   public void run() {
      // run, stop, reset and the accessors below expect m_host to be set, that is, between init
      // and destroy.
      m_host.publishEvent(RSRSwitch.evtRun,null);
}
   /** @see java.applet.Applet#stop()*/
   public void stop() {
      m_host.publishEvent(RSRSwitch.evtStop,null);
   }

   /** Just reset the host. */
   public void reset() {
      m_host.publishEvent(RSRSwitch.evtReset, null);
   }

   /**
   * Prints the state of the host.
   */
   public final void printState() { m_host.printState(); }
   
   /** 
   * Sets ui by the skin name.
   * @param skinName name of the skin
   */
   public final void setSkin(String skinName) {
      SimConfig.factory.setSkin(skinName);
      SimConfig.updateUI();
   }
   
   /** 
   * Gets the current skin name.
   * @return String 
   */
   public final String getSkinName() {
      return SimConfig.factory.getSkinName();
   }

   ////////////////////////////////////////////////////////////////////////
   /**
   * Sets <CODE>visible</CODE> flag.
   * @param name The name of the control
   * @param value new value
   */
   public void setVisible(String name, String value) {
      // Boolean.valueOf gives true only for "true", ignoring case; null or any other string gives
      // false.
      boolean state = Boolean.valueOf(value).booleanValue();
      // The repaint and flush make the change visible at once.
      m_host.getControllable(name).setVisible(state);
      m_host.paintAll();
      m_host.flushBuffer();
   }

   /**
   * Gets <CODE>visible</CODE> flag.
   * @param name The name of the control
   * @return the value of the flag
   */
   public String isVisible(String name) {
      // Returns the same strings that setVisible accepts.
      return m_host.getControllable(name).isVisible() ? "true" : "false";
   }

   /**
   * Sets <CODE>enabled</CODE> flag.
   * @param name The name of the control
   * @param value new value
   */
   public void setEnabled(String name, String value) {
      boolean state = Boolean.valueOf(value).booleanValue();
      m_host.getControllable(name).setEnabled(state);
      m_host.paintAll();
      m_host.flushBuffer();
   }

   /**
   * Gets <CODE>enabled</CODE> flag.
   * @param name The name of the control
   * @return the value of the flag
   */
   public String isEnabled(String name) {
      return m_host.getControllable(name).isEnabled() ? "true" : "false";
   }

   /**
   * Sets <CODE>value</CODE> that depends on the control type.
   * @param name The name of the control
   * @param value new value
   */
   public void setValue(String name, String value) {
      m_host.getControllable(name).setStringValue(value);
      m_host.paintAll();
      m_host.flushBuffer();
   }

   /**
   * Gets <CODE>value</CODE> that depends on the control type.
   * @param name The name of the control
   * @return the value of the flag
   */
   public String getValue(String name) {
      return m_host.getControllable(name).getStringValue();
   }
}
