/*
 * Builds the simulation panel and wires its controls together. The panel holds the drawing, the
 * output box, a spin box for the grating constant d, a wavelength control and their MetaTeX
 * labels. The spin box, the wavelength control and the drag area in the drawing each post a named
 * event. Each handler passes the new value to the Apparatus first, which recomputes y1, yN and
 * possibly lNum. Only then does it copy lNum and yN into the output box and repaint both windows.
 */
package daltevex.objava3sim.grating;

import java.awt.Dimension;
import java.awt.Point;

import daltevex.controls.CUtil;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.HostContainer;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SpinBox;
import daltevex.objava3.physics.APWaveLengthControl;

public class Host extends HostPanel {

	/** The apparatus: thing to create interference pattern.
		* Зависит от лямбды и b
		*/
	private Apparatus m_apparatus;

	/** The outputBox: thing to display numerical info.
		* Показывает lNum и yN */
	private OutputBox m_outputBox;

	/** The  SpinBox for selection of b [типа double].
		*/
	private SpinBox sbB;

	/** The APWaveLengthControl for selection of lambda.
		*/
	private APWaveLengthControl wlcLambda;

	public Host(HostContainer hc, Dimension size) {
		super(hc, size);

		m_apparatus = new Apparatus(this, new Point(Data.apparatXPos,
		   Data.apparatYPos), new Dimension(Data.apparatWidth,
			 Data.apparatHeight));

		m_outputBox = new OutputBox(this, new Point(Data.outputBoxXPos,
			 Data.outputBoxYPos), new Dimension(Data.outputBoxWidth,
			 Data.outputBoxHeight));

		// Подпись "d =" перед спинбоксом
		new SimMetaTeXBlock(this, new Point(Data.sbXPos-Data.spacing,
			Data.sbYPos+Data.spacing), Data.begin+Data.res.getString("d =")+Data.end,
			CUtil.TA_RIGHT);

		// The spin box starts at 2.0 and allows 1.0 to 3.0 in steps of 0.1. Each change posts evtB
		// with a Double value.
		sbB = new SpinBox (this, new Point(Data.sbXPos, Data.sbYPos),
			new Dimension(Data.sbWidth, Data.sbHeight), Data.initB,
			Data.minB, Data.maxB, Data.stepB, Data.evtB, 1);
		sbB.setName("b");

		new SimMetaTeXBlock(this, new Point(Data.sbXPos+Data.sbWidth,
			Data.sbYPos), Data.begin+Data.res.getString("sbPostfix")
			+Data.end, CUtil.TA_LEFT);
		new SimMetaTeXBlock(this, new Point(Data.wlcXPos-
			Data.spacing,
			Data.wlcYPos),
			Data.begin+Data.res.getString("lambda =")+Data.end,
			CUtil.TA_RIGHT);

		wlcLambda = new APWaveLengthControl(this,
			new Point(Data.wlcXPos, Data.wlcYPos),
			new Dimension(Data.wlcWidth,Data.wlcHeight), Data.initLambda, 
			Data.stepLambda, Data.evtLambda);
		// The prefix and postfix are cleared because the "λ =" label and the "nm" label are
		// separate blocks placed beside the control.
		wlcLambda.getTextBlock().setPrefix("");
		wlcLambda.getTextBlock().setPostfix("");
		wlcLambda.setName("lambda");

		new SimMetaTeXBlock(this, new Point(Data.wlcXPos+Data.wlcWidth,
				Data.wlcYPos+Data.spacing),
				Data.begin+Data.res.getString("wlcPostfix")+Data.end,
				CUtil.TA_LEFT);

		// Subscriptions come last so that every window a handler touches already exists when the
		// first event arrives.
		subscribe(Data.evtB, onB);
		subscribe(Data.evtLambda, onLambda);
		subscribe(Data.evtLNumDragged, onLNumDragged);
	}

	// Обработчики событий:
	EventSubscriber onB = new EventSubscriber () {
		public void receiveEvent(Object evt){
			// The payload must be a Double, or the cast throws.
			double _b = ((Double ) evt).doubleValue();
			m_apparatus.setB(_b);
			m_apparatus.repaint();
			// lNum must be read again after setB, which resets it to 1 when the order would fall
			// off the scale. For example, with b = 1.0 and λ = 760 nm, y1 = 3.8 cm, so order 2
			// would sit at 7.6 cm, beyond 5 cm.
			m_outputBox.setLNum(m_apparatus.getLNum());
			m_outputBox.setYN(m_apparatus.getYN());
			m_outputBox.repaint();
		}
	};

	EventSubscriber onLambda = new EventSubscriber () {
		public void receiveEvent(Object evt){
			// The wavelength arrives as an Integer and is clamped to 380–760 nm.
			double _lambda = ((Integer ) evt).intValue();
			if ( _lambda < Data.minLambda ) _lambda = Data.minLambda;
			if ( _lambda > Data.maxLambda ) _lambda = Data.maxLambda;
			m_apparatus.setLambda(_lambda);
			m_apparatus.repaint();
			// setLambda keeps the current order, so only yN needs updating.
			m_outputBox.setYN(m_apparatus.getYN());
			m_outputBox.repaint();

		}
	};

  EventSubscriber onLNumDragged = new EventSubscriber () {
		public void receiveEvent(Object evt){
			// Смещение точки от оптической оси (вверх - положительное), в пикселях
			double _offset = Data.apparatCenter-((Point ) evt).y;

			// With scale 23 px/cm, b = 2 and λ = 450, y1 = 1.125 cm, about 25.9 px. A drag at y =
			// 80 gives an offset of 60 px, which rounds to order 2, so yN = 2.25 cm.
			m_apparatus.setLNum(_offset);
			m_apparatus.repaint();
			m_outputBox.setLNum(m_apparatus.getLNum());
			m_outputBox.setYN(m_apparatus.getYN());
			m_outputBox.repaint();
		}
  };

  /**
   * Replaces the output box's placeholder values with the initial state, order 1 and yN = 1.125
   * cm.
   */
  public void onCreate() {
		super.onCreate();
    m_outputBox.setLNum(m_apparatus.getLNum());
    m_outputBox.setYN(m_apparatus.getYN());
	}

  public void repaint() {
		paintAll ();
		flushBuffer ();
  }

} // class
