import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class ConfigGUI implements ActionListener, DeviceParameterReadWriteCallback, OptionComponentCallback, ControlChangeCallback{
    private JFrame frame;
    private JPanel mainPanel;

    private JPanel modePanel;

    private JPanel topPanel;
    private JPanel rightTopPanel;
    private JPanel leftTopPanel;

    private JPanel contentPanel;

    private JPanel mode1Panel;
    private JPanel mode2Panel;
    private JPanel mode3Panel;

    private JButton LOADButton;
    private JButton SCANButton;
    private JButton burnButton;

    private JPanel noPanel;
    private JLabel noLabel;
    private JButton no1Button;
    private JButton no2Button;
    private JButton no3Button;

    private JPanel devicesPanel;
    private JButton drumButton;
    private JButton scanButton;
    private JButton padsButton;
    private JButton wiggleButton;
    private JButton wobButton;
    private JLabel modeLabel;
    private JButton mode1Button;
    private JButton mode2Button;
    private JButton mode3Button;
    private JPanel selectionPanel;
    private JPanel leftContainerPanel;
    private JPanel advancedPanel;
    private JPanel rightContainerPanel;
    private JPanel optionsPanel;
    private JScrollPane settingsScrollPane;
    private JPanel settingsPanel;
    private JScrollPane optionsScrollPane;
    private JButton closeAdvanced;
    private JPanel customPanel;
    private JPanel advancedButtonPanel;
    private JButton showAdvancedButton;
    private JPanel scrollPanel;

    private DeviceHandler deviceHandler;

    private ArrayList<JButton> deviceButtons;
    private ArrayList<JButton> noButtons;
    private ArrayList<JButton> modeButtons;

    private ArrayList<OptionComponent> optionComponents;
    private ArrayList<JButton> settingsButtons;

    private int tempByte;

    private OptionComponent selectedComponent;
    TreeMap<Integer, Integer>parameterValues;
    TreeMap<Integer, Integer>changedValues;
    TreeMap<Integer, Integer> regularParams;

    public ConfigGUI() {
        $$$setupUI$$$();
        deviceHandler = new DeviceHandler();
        tempByte=-1;

        parameterValues = new TreeMap<Integer, Integer>();
        changedValues = new TreeMap<>();
        regularParams = new TreeMap<>();

        deviceButtons = new ArrayList<JButton>();
        deviceButtons.add(wobButton);
        deviceButtons.add(wiggleButton);
        deviceButtons.add(drumButton);
        deviceButtons.add(padsButton);
        deviceButtons.add(scanButton);

        for (JButton b: deviceButtons) {
            b.addActionListener(this);
        }

        noButtons = new ArrayList<JButton>();
        noButtons.add(no1Button);
        noButtons.add(no2Button);
        noButtons.add(no3Button);

        for (JButton b: noButtons) {
            b.addActionListener(this);
        }

        modeButtons = new ArrayList<JButton>();
        modeButtons.add(mode1Button);
        modeButtons.add(mode2Button);
        modeButtons.add(mode3Button);

        for (JButton b: modeButtons) {
            b.addActionListener(this);
        }

        optionComponents = new ArrayList<OptionComponent>();
        settingsButtons = new ArrayList<JButton>();

    }

    public void startConfig() {
        frame = new JFrame("OWOW Instrument Configuration Utility");
        frame.setContentPane(mainPanel);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(800, 300);
        frame.setResizable(false);
        frame.pack();

        frame.setVisible(true);
        setModesVisible(false);
        setNumberOfDevicesVisible(false);
        advancedPanel.setVisible(false);
    }

    public static void main(String[] args) {
        ConfigGUI configGUI = new ConfigGUI();
        configGUI.startConfig();
    }

    private void createUIComponents() {
        noPanel = new JPanel();
        noLabel = new JLabel();

        modePanel = new JPanel();
        modeLabel = new JLabel();

        optionsPanel = new JPanel();
        FlowLayout flowLayout = (FlowLayout)optionsPanel.getLayout();
        flowLayout.setVgap(0);
        flowLayout.setHgap(0);

        settingsPanel = new JPanel();
        flowLayout = (FlowLayout)settingsPanel.getLayout();
        flowLayout.setVgap(0);
        flowLayout.setHgap(0);


        optionsScrollPane = new JScrollPane(scrollPanel);
        optionsScrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(0,0));
        optionsScrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0,0));
        optionsScrollPane.getVerticalScrollBar().setUnitIncrement(20);

        settingsScrollPane = new JScrollPane(scrollPanel);
        settingsScrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(0,0));
        settingsScrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(0,0));
        settingsScrollPane.getVerticalScrollBar().setUnitIncrement(20);

        closeAdvanced = new JButton();
        closeAdvanced.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                advancedPanel.setVisible(false);
                showAdvancedButton.setVisible(true);
            }
        });

        showAdvancedButton = new JButton();
        showAdvancedButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                advancedPanel.setVisible(true);
                showAdvancedButton.setVisible(false);
            }
        });

        customPanel = new JPanel();
        customPanel.setLayout(new BorderLayout(0, 0));

        burnButton = new JButton();
        burnButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                //Save the changed values (Write to device)
                saveChangedParameters();
                changedValues.clear();
            }
        });
    }

    private void setNumberOfDevicesVisible(boolean visibility){
        noPanel.setVisible(visibility);
        noLabel.setVisible(visibility);
    }

    private void setModesVisible(boolean visibility){
        modePanel.setVisible(visibility);
        modeLabel.setVisible(visibility);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // TODO Make this less messy
        ArrayList<JButton> buttonArrayList = null;

        if (((JButton) e.getSource()).getParent()==devicesPanel){
            //Check for unsaved changes
            if(valuesHaveChanged()){
                int dialogValue = JOptionPane.showConfirmDialog(frame, "Some values have changed and will be lost if\n you do not burn the settings. Are you sure you want to lose the changes?",
                        "information", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
                if(dialogValue != JOptionPane.YES_OPTION){
                    return;
                }
            }

            setNumberOfDevicesVisible(false);
            setModesVisible(true);
            parameterValues.clear();
            changedValues.clear();
            regularParams.clear();
            optionComponents.clear();
            optionsPanel.removeAll();
            optionsPanel.revalidate();
            optionsPanel.repaint();

            settingsPanel.removeAll();
            settingsPanel.revalidate();
            settingsPanel.repaint();

            ArrayList<OWOWDevice> devicesFound = deviceHandler.Scan();

            String pressedButton = ((JButton) e.getSource()).getText();

            ArrayList<String> deviceModes = ModeHandler.getModes(pressedButton);
            for (int i=0; i<deviceModes.size(); i++){
                modeButtons.get(i).setText(deviceModes.get(i));
            }

            int deviceIndex = -1;

            for (int i = 0; i < devicesFound.size(); i++) {
                if (pressedButton.toLowerCase().equals(devicesFound.get(i).deviceName.toLowerCase())) {
                    deviceIndex = i;
                }
            }

            if (deviceIndex != -1) {
                // Write to the device handler
                deviceHandler.midiIn = devicesFound.get(deviceIndex).midiIn;
                deviceHandler.midiOut = devicesFound.get(deviceIndex).midiOut;
                deviceHandler.deviceName = devicesFound.get(deviceIndex).deviceName;

                // Get values here
                parameterValues.clear();

                ArrayList<DeviceParameter> deviceParameters = DeviceParameterHandler.getDeviceParameters(deviceHandler);

                for(DeviceParameter deviceParameter: deviceParameters){
                    deviceParameter.getValue(this);
                }

                int i = 0;
                for (Map.Entry<Integer, Integer>entry :parameterValues.entrySet()){
                    int paramId = entry.getKey();
                    int value = entry.getValue();

                    if(deviceParameters.get(i).isAdvancedParam()){
                        OptionComponent optionComponent = new OptionComponent(deviceParameters.get(i), value, this);
                        optionComponents.add(optionComponent);
                        optionsPanel.add(optionComponent.getBasePanel());
                    } else{
                        regularParams.put(paramId, value);
                    }

                    i++;

                }
                optionsPanel.setPreferredSize(new Dimension(200, optionsPanel.getComponentCount() * 40));

            }

            buttonArrayList = deviceButtons;
        }

        else if(((JButton) e.getSource()).getParent()==noPanel){
            setModesVisible(true);
            buttonArrayList = noButtons;
        }

        else if (((JButton) e.getSource()).getParent()==modePanel) {

            if(e.getSource()==mode1Button){
                mode1Panel = new NormalWobPanel(regularParams, this);
                customPanel.removeAll();
                customPanel.add(mode1Panel);
                customPanel.revalidate();
                customPanel.repaint();

            }else if(e.getSource()==mode2Button){
            } else if(e.getSource()==mode3Button){
            }

            buttonArrayList = modeButtons;
        }

        else if (((JButton) e.getSource()).getParent()==settingsPanel) {
            int selectedValue = Integer.parseInt(((JButton) e.getSource()).getText());
            int componentValue = selectedComponent.getValue();

            if(!(selectedValue == componentValue)){
                changedValues.put(selectedComponent.getParamId(), selectedValue);
            }else{
                changedValues.remove(selectedComponent.getParamId());
            }

            buttonArrayList = settingsButtons;
        }

        if(buttonArrayList!=null){
            setSelection((JButton) e.getSource(), buttonArrayList);
        }

    }

    private void setSelection(JButton button, ArrayList<JButton> panelButtons){
        button.setBackground(Color.YELLOW);
        button.setForeground(Color.BLACK);
        button.setOpaque(true);

        for (JButton b: panelButtons){
            if(b != button){
                b.setBackground(Color.BLACK);
                b.setForeground(Color.WHITE);
            }

        }
    }

    @Override
    public void onResult(int parameterId, DeviceParameterValueSize type, int highNibble, int lowNibble) {

        if(type== DeviceParameterValueSize.EightBits){
            int finalvalue = (highNibble*16 + lowNibble);
            System.out.println("Returned parameter: " + parameterId + " with value: " + finalvalue);
            parameterValues.put(parameterId, finalvalue);
            tempByte=-1;
        }else{
            if(tempByte==-1){
                tempByte = highNibble*(int)Math.pow(16,3)+ lowNibble*(int)Math.pow(16,2);
            }else{
                int finalvalue = tempByte + highNibble*16 + lowNibble;
                System.out.println("Returned parameter: " + parameterId + " with value: " + finalvalue);
                tempByte=-1;
                parameterValues.put(parameterId, finalvalue);
            }
        }
    }

    @Override
    public void ButtonPressedOnComponent(OptionComponent optionComponent, int newValue) {
        settingsPanel.removeAll();
        settingsButtons.clear();
        for(OptionComponent currentComponent: optionComponents){
            if(optionComponent != currentComponent){
                currentComponent.deselectComponent();
            }else{
                currentComponent.selectComponent();
            }
        }

        this.selectedComponent = optionComponent;

        if(!optionComponent.getType())
        {
            for (int i = optionComponent.getLowestValue(); i <= optionComponent.getHighestValue(); i += optionComponent.getStep()) {

                JButton setting = new JButton();
                setting.setText(Integer.toString(i));
                setting.setSize(new Dimension(100, 40));
                setting.setPreferredSize(new Dimension(100, 40));
                setting.setBackground(Color.BLACK);
                setting.setForeground(Color.WHITE);
                setting.setOpaque(true);

                setting.setBorder(BorderFactory.createEmptyBorder());

                setting.addActionListener(this);
                settingsButtons.add(setting);
                settingsPanel.add(setting);
                settingsPanel.setPreferredSize(new Dimension(100, settingsPanel.getComponentCount() * 40));
                settingsPanel.revalidate();
                settingsPanel.repaint();
            }
        }else{
            int componentValue = selectedComponent.getValue();

            if(!(newValue == componentValue)){
                changedValues.put(selectedComponent.getParamId(), newValue);
            }else{
                changedValues.remove(selectedComponent.getParamId());
            }
        }

    }

    private void saveChangedParameters(){
        ArrayList<DeviceParameter> deviceParameters = DeviceParameterHandler.getDeviceParameters(deviceHandler);

        for(DeviceParameter deviceParameter: deviceParameters){
            if(changedValues.containsKey(deviceParameter.getParameterId())){
                deviceParameter.setValue(changedValues.get(deviceParameter.getParameterId()), new DeviceParameterReadWriteCallback() {
                    @Override
                    public void onResult(int parameterId, DeviceParameterValueSize type, int highNibble, int lowNibble) {
                        System.out.println("Saved");
                    }
                });
            }
        }
    }

    private boolean valuesHaveChanged(){
        return !changedValues.isEmpty(); //Bare bones
    }

    @Override
    public void valueChanged(int param, int value) {
        if(value==-1){
            changedValues.remove(param);
        }else{
            changedValues.put(param, value);
        }
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.setMinimumSize(new Dimension(300, 240));
        mainPanel.setPreferredSize(new Dimension(800, 300));
        mainPanel.setBackground(new Color(-16777216));
        mainPanel.setName("OWOW Config Utility");
        topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout(0, 0));
        topPanel.setPreferredSize(new Dimension(800, 40));
        topPanel.setBackground(new Color(-16777216));
        mainPanel.add(topPanel, BorderLayout.NORTH);
        leftTopPanel = new JPanel();
        leftTopPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        leftTopPanel.setBackground(new Color(-16777216));
        topPanel.add(leftTopPanel, BorderLayout.WEST);
        final JLabel label1 = new JLabel();
        label1.setText("DEVICE");
        label1.setPreferredSize(new Dimension(100, 40));
        label1.setHorizontalTextPosition(0);
        label1.setForeground(new Color(-1));
        label1.setHorizontalAlignment(0);
        leftTopPanel.add(label1);
        noLabel.setText("No.");
        noLabel.setPreferredSize(new Dimension(60, 40));
        noLabel.setHorizontalTextPosition(0);
        noLabel.setForeground(new Color(-1));
        noLabel.setHorizontalAlignment(0);
        leftTopPanel.add(noLabel);
        modeLabel.setText("Mode");
        modeLabel.setPreferredSize(new Dimension(100, 40));
        modeLabel.setHorizontalTextPosition(0);
        modeLabel.setForeground(new Color(-1));
        modeLabel.setHorizontalAlignment(0);
        leftTopPanel.add(modeLabel);
        rightTopPanel = new JPanel();
        rightTopPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        rightTopPanel.setPreferredSize(new Dimension(300, 40));
        rightTopPanel.setBackground(new Color(-16777216));
        topPanel.add(rightTopPanel, BorderLayout.EAST);
        LOADButton = new JButton();
        LOADButton.setBorderPainted(false);
        LOADButton.setForeground(new Color(-1));
        LOADButton.setMargin(new Insets(0, 0, 0, 0));
        LOADButton.setText("LOAD");
        LOADButton.setPreferredSize(new Dimension(100, 40));
        rightTopPanel.add(LOADButton);
        SCANButton = new JButton();
        SCANButton.setBorderPainted(false);
        SCANButton.setForeground(new Color(-1));
        SCANButton.setMargin(new Insets(0, 0, 0, 0));
        SCANButton.setText("SCAN");
        SCANButton.setPreferredSize(new Dimension(100, 40));
        rightTopPanel.add(SCANButton);
        burnButton.setBorderPainted(false);
        burnButton.setForeground(new Color(-1));
        burnButton.setMargin(new Insets(0, 0, 0, 0));
        burnButton.setText("BURN");
        burnButton.setPreferredSize(new Dimension(100, 40));
        rightTopPanel.add(burnButton);
        leftContainerPanel = new JPanel();
        leftContainerPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(leftContainerPanel, BorderLayout.WEST);
        selectionPanel = new JPanel();
        selectionPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        selectionPanel.setPreferredSize(new Dimension(260, 240));
        selectionPanel.setBackground(new Color(-16777216));
        leftContainerPanel.add(selectionPanel, BorderLayout.WEST);
        devicesPanel = new JPanel();
        devicesPanel.setLayout(
                new GridLayoutManager(5, 1, new Insets(0, 0, 0, 0), 0, 0, false, false));
        devicesPanel.setPreferredSize(new Dimension(100, 200));
        devicesPanel.setBackground(new Color(-16777216));
        selectionPanel.add(devicesPanel);
        wobButton = new JButton();
        wobButton.setBorderPainted(false);
        wobButton.setForeground(new Color(-1));
        wobButton.setMargin(new Insets(0, 0, 0, 0));
        wobButton.setSelected(false);
        wobButton.setContentAreaFilled(true);
        wobButton.setText("wob");
        wobButton.setBackground(new Color(-16777216));
        wobButton.setOpaque(true);
        wobButton.setPreferredSize(new Dimension(200, 40));
        devicesPanel.add(wobButton,
                new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0,
                        GridConstraints.SIZEPOLICY_FIXED, null,
                        new Dimension(100, 40), null));
        wiggleButton = new JButton();
        wiggleButton.setBorderPainted(false);
        wiggleButton.setForeground(new Color(-1));
        wiggleButton.setMargin(new Insets(0, 0, 0, 0));
        wiggleButton.setText("wiggle");
        devicesPanel.add(wiggleButton,
                new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0,
                        GridConstraints.SIZEPOLICY_FIXED, null,
                        new Dimension(100, 40), null));
        drumButton = new JButton();
        drumButton.setBorderPainted(false);
        drumButton.setForeground(new Color(-1));
        drumButton.setMargin(new Insets(0, 0, 0, 0));
        drumButton.setText("airdrums");
        devicesPanel.add(drumButton,
                new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0,
                        GridConstraints.SIZEPOLICY_FIXED, null,
                        new Dimension(100, 40), null));
        scanButton = new JButton();
        scanButton.setBorderPainted(false);
        scanButton.setForeground(new Color(-1));
        scanButton.setMargin(new Insets(0, 0, 0, 0));
        scanButton.setText("scan");
        devicesPanel.add(scanButton,
                new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0,
                        GridConstraints.SIZEPOLICY_FIXED, null,
                        new Dimension(100, 40), null));
        padsButton = new JButton();
        padsButton.setBorderPainted(false);
        padsButton.setForeground(new Color(-1));
        padsButton.setMargin(new Insets(0, 0, 0, 0));
        padsButton.setText("pads");
        devicesPanel.add(padsButton,
                new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0,
                        GridConstraints.SIZEPOLICY_FIXED, null,
                        new Dimension(100, 40), null));
        noPanel.setLayout(new GridLayoutManager(4, 1, new Insets(0, 0, 0, 0), 0, 0, false, false));
        noPanel.setMinimumSize(new Dimension(-1, -1));
        noPanel.setPreferredSize(new Dimension(60, 200));
        noPanel.setBackground(new Color(-16777216));
        selectionPanel.add(noPanel);
        no1Button = new JButton();
        no1Button.setBorderPainted(false);
        no1Button.setForeground(new Color(-1));
        no1Button.setMargin(new Insets(0, 0, 0, 0));
        no1Button.setText("Button");
        noPanel.add(no1Button,
                new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0,
                        GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, 40),
                        new Dimension(60, 40), null));
        no2Button = new JButton();
        no2Button.setBorderPainted(false);
        no2Button.setForeground(new Color(-1));
        no2Button.setMargin(new Insets(0, 0, 0, 0));
        no2Button.setText("Button");
        noPanel.add(no2Button,
                new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0,
                        GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, 40),
                        new Dimension(60, 40), null));
        no3Button = new JButton();
        no3Button.setBorderPainted(false);
        no3Button.setForeground(new Color(-1));
        no3Button.setMargin(new Insets(0, 0, 0, 0));
        no3Button.setText("Button");
        noPanel.add(no3Button,
                new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0,
                        GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, 40),
                        new Dimension(60, 40), null));
        final Spacer spacer1 = new Spacer();
        noPanel.add(spacer1,
                new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        modePanel.setLayout(new GridLayoutManager(4, 1, new Insets(0, 0, 0, 0), 0, 0, false, false));
        modePanel.setMinimumSize(new Dimension(100, 200));
        modePanel.setPreferredSize(new Dimension(100, 200));
        modePanel.setBackground(new Color(-16777216));
        selectionPanel.add(modePanel);
        mode1Button = new JButton();
        mode1Button.setBorderPainted(false);
        mode1Button.setForeground(new Color(-1));
        mode1Button.setMargin(new Insets(0, 0, 0, 0));
        mode1Button.setSelected(false);
        mode1Button.setText("Button");
        modePanel.add(mode1Button,
                new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0,
                        GridConstraints.SIZEPOLICY_FIXED, new Dimension(100, 40),
                        new Dimension(100, 40), null));
        mode2Button = new JButton();
        mode2Button.setBorderPainted(false);
        mode2Button.setForeground(new Color(-1));
        mode2Button.setMargin(new Insets(0, 0, 0, 0));
        mode2Button.setText("Button");
        modePanel.add(mode2Button,
                new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0,
                        GridConstraints.SIZEPOLICY_FIXED, new Dimension(100, 40),
                        new Dimension(100, 40), null));
        mode3Button = new JButton();
        mode3Button.setBorderPainted(false);
        mode3Button.setForeground(new Color(-1));
        mode3Button.setMargin(new Insets(0, 0, 0, 0));
        mode3Button.setText("Button");
        modePanel.add(mode3Button,
                new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, 0,
                        GridConstraints.SIZEPOLICY_FIXED, new Dimension(100, 40),
                        new Dimension(100, 40), null));
        final Spacer spacer2 = new Spacer();
        modePanel.add(spacer2,
                new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        customPanel.setPreferredSize(new Dimension(240, -1));
        customPanel.setBackground(new Color(-1120204));
        leftContainerPanel.add(customPanel, BorderLayout.CENTER);
        rightContainerPanel = new JPanel();
        rightContainerPanel.setLayout(new BorderLayout(0, 0));
        rightContainerPanel.setPreferredSize(new Dimension(300, 400));
        mainPanel.add(rightContainerPanel, BorderLayout.EAST);
        advancedPanel = new JPanel();
        advancedPanel.setLayout(new BorderLayout(0, 0));
        advancedPanel.setPreferredSize(new Dimension(300, 400));
        advancedPanel.setBackground(new Color(-16777216));
        advancedPanel.setForeground(new Color(-2167296));
        advancedPanel.setMaximumSize(new Dimension(-1, -1));
        advancedPanel.putClientProperty("html.disable", Boolean.FALSE);
        rightContainerPanel.add(advancedPanel, BorderLayout.WEST);
        settingsScrollPane.setPreferredSize(new Dimension(100, 300));
        advancedPanel.add(settingsScrollPane, BorderLayout.EAST);
        settingsScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), null,
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        settingsPanel.setPreferredSize(new Dimension(100, 400));
        settingsScrollPane.setViewportView(settingsPanel);
        optionsScrollPane.setPreferredSize(new Dimension(200, 300));
        advancedPanel.add(optionsScrollPane, BorderLayout.WEST);
        optionsScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), null,
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        optionsPanel.setPreferredSize(new Dimension(200, 400));
        optionsScrollPane.setViewportView(optionsPanel);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panel1.setBackground(new Color(-16777216));
        advancedPanel.add(panel1, BorderLayout.NORTH);
        closeAdvanced.setBorderPainted(false);
        closeAdvanced.setMargin(new Insets(0, 0, 0, 0));
        closeAdvanced.setContentAreaFilled(true);
        closeAdvanced.setMaximumSize(new Dimension(40, 40));
        closeAdvanced.setText("Button");
        closeAdvanced.setOpaque(true);
        closeAdvanced.setPreferredSize(new Dimension(40, 40));
        closeAdvanced.setVerticalAlignment(0);
        panel1.add(closeAdvanced);
        final JLabel label2 = new JLabel();
        label2.setText("Advanced");
        label2.setPreferredSize(new Dimension(260, 40));
        label2.setForeground(new Color(-1380849));
        label2.setHorizontalAlignment(0);
        panel1.add(label2);
        advancedButtonPanel = new JPanel();
        advancedButtonPanel.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), 0, 0, false, false));
        advancedButtonPanel.setMinimumSize(new Dimension(300, 300));
        advancedButtonPanel.setPreferredSize(new Dimension(300, 300));
        advancedButtonPanel.setBackground(new Color(-16777216));
        rightContainerPanel.add(advancedButtonPanel, BorderLayout.EAST);
        showAdvancedButton.setBorderPainted(false);
        showAdvancedButton.setForeground(new Color(-721096));
        showAdvancedButton.setMargin(new Insets(0, 0, 0, 0));
        showAdvancedButton.setContentAreaFilled(true);
        showAdvancedButton.setMaximumSize(new Dimension(100, 100));
        showAdvancedButton.setMinimumSize(new Dimension(100, 100));
        showAdvancedButton.setText("Button");
        showAdvancedButton.setPreferredSize(new Dimension(100, 100));
        advancedButtonPanel.add(showAdvancedButton,
                new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, 0, null,
                        null, null));
        final Spacer spacer3 = new Spacer();
        advancedButtonPanel.add(spacer3,
                new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final Spacer spacer4 = new Spacer();
        advancedButtonPanel.add(spacer4,
                new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                        GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final Spacer spacer5 = new Spacer();
        advancedButtonPanel.add(spacer5,
                new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                        GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final Spacer spacer6 = new Spacer();
        advancedButtonPanel.add(spacer6,
                new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                        GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

}
