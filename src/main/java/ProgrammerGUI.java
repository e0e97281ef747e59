/*
 * Runs a Swing window that updates a device's firmware from a hex file found next to the program,
 * and also offers command-line modes that dump EEPROM to a file or read or write one device
 * parameter. At start-up the hex file gives a device type code and a version. A one-second poll
 * timer then looks for exactly one device, checks its name against that type and shows its current
 * version. An upload click stops polling, starts a restart thread and a timed yellow progress
 * animation, and restartDoneCallback then waits for the bootloader and programs the image. Most
 * failures show a dialog and end the process.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.TextAttribute;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;

/**
 * One instance serves as the button listener, both timers' listener and the callback target for
 * the progress bar, the restart thread and the firmware-version request, so actionPerformed tells
 * its sources apart with getSource.
 */
public class ProgrammerGUI implements ActionListener, ProgressBarCallback, RestartCallback, DeviceFirmwareVersionCallback {

    JLabel connectionStatusLabel, currentFirmwareLabel;
    JButton uploadButton;
    JPanel buttonsPanel, labelsPanel, bigLabelsPanel, mainFramePanel;
    Timer pollTimer, restartTimeoutTimer;
    DeviceHandler deviceHandler;

    int currentFirmwareVersion;
    int fileFirmwareVersion;
    /**
     * Filled by restartDoneCallback from a fresh read of the hex file just before programming.
     */
    FirmwareImage firmwareImage;

    /**
     * A software gate checked in actionPerformed; the JButton itself is never disabled, so clicks
     * still arrive and are ignored while this is false.
     */
    boolean uploadButtonEnabled = true;

    /**
     * Device name that the hex file's type byte maps to; any connected device with a different
     * name ends the program.
     */
    String firmwareDeviceName;

    ProgressBar progressBar;

    boolean done = false;

    /**
     * True while one device stays connected, so its firmware version is requested only once per
     * connection; the poll resets it whenever the device count is not exactly one.
     */
    boolean alreadyfound = false;
    /**
     * Once an upload click sets it, polling can no longer turn uploadButtonEnabled back on and
     * further clicks do nothing.
     */
    boolean updateInProgress = false;

    public void startGUI() {
        JFrame frame = new JFrame("ACME Firmware Updater");
        // Starts at 200 and drops by 1 every 15 ms, so it reaches 0 after 200 ticks, about 3
        // seconds. It must exist before loadFont runs, because loadFont's error paths call
        // progressBar.stop().
        progressBar = new ProgressBar(200, 1, 15);
        progressBar.register(this);

        buttonsPanel = new JPanel();
        mainFramePanel = new JPanel() {
            @Override
            public void paintComponent(Graphics g) {
                Graphics2D graphics2d = (Graphics2D) g;
                graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                super.paintComponent(g);
                g.setColor(Color.YELLOW);
                // Fills from the bar's x to the right edge. At x = 200 only the right half of the
                // 400-pixel frame is yellow; as x falls to 0 the yellow widens to cover the whole
                // frame.
                g.fillRect(progressBar.getX(), 0, 400, 200);
            }
        };

        buttonsPanel.setOpaque(false);

        // 1 x 2 grid layout
        buttonsPanel.setLayout(new GridLayout(1, 2));

        buttonsPanel.setOpaque(false);

        labelsPanel = new JPanel();
        labelsPanel.setOpaque(false);
        labelsPanel.setLayout(new GridLayout(1, 2));

        bigLabelsPanel = new JPanel();
        bigLabelsPanel.setLayout(new BorderLayout());
        bigLabelsPanel.setOpaque(false);

        mainFramePanel.setLayout(new BorderLayout());
        mainFramePanel.setOpaque(false);

        Border emptyBorder = BorderFactory.createEmptyBorder();

        Font regularFont = loadFont("/resources/Montserrat-Regular.ttf", 10.0f);
        Font boldFont = loadFont("/resources/Montserrat-Bold.ttf", 24.0f);

        Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
        // Negative tracking pulls the bold font's letters slightly closer together.
        attributes.put(TextAttribute.TRACKING, -0.075);
        Font boldFontTracked = boldFont.deriveFont(attributes);

        // Each anonymous subclass here turns on antialiasing before running the normal paint.
        connectionStatusLabel = new JLabel("connect", SwingConstants.CENTER) {
            @Override
            public void paintComponent(Graphics g) {
                Graphics2D graphics2d = (Graphics2D) g;
                graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                super.paintComponent(g);
            }
        };
        uploadButton = new JButton("UPLOAD") {
            @Override
            public void paintComponent(Graphics g) {
                Graphics2D graphics2d = (Graphics2D) g;
                graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                super.paintComponent(g);
            }
        };

        uploadButton.setOpaque(false);
        uploadButton.setContentAreaFilled(true);
        uploadButton.setBorderPainted(false);

        uploadButton.setSize(new Dimension(200, 180));
        uploadButton.setMinimumSize(new Dimension(200, 180));
        uploadButton.setPreferredSize(new Dimension(200, 180));

        uploadButton.addActionListener(this);

        uploadButton.setFont(boldFontTracked);
        uploadButton.setBackground(Color.YELLOW);

        uploadButton.setFocusPainted(false);
        uploadButton.setBorder(emptyBorder);

        uploadButton.setText("UPLOAD");
        uploadButton.setForeground(Color.BLACK);

        // The button stays inert until the poll sees a matching device.
        uploadButtonEnabled = false;

        connectionStatusLabel.setFont(boldFontTracked);
        connectionStatusLabel.setBorder(emptyBorder);
        connectionStatusLabel.setOpaque(false);

        connectionStatusLabel.setSize(new Dimension(200, 180));
        connectionStatusLabel.setMinimumSize(new Dimension(200, 180));
        connectionStatusLabel.setPreferredSize(new Dimension(200, 180));

        connectionStatusLabel.setForeground(Color.lightGray);

        currentFirmwareLabel = new JLabel("", SwingConstants.CENTER) {
            @Override
            public void paintComponent(Graphics g) {
                Graphics2D graphics2d = (Graphics2D) g;
                graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                super.paintComponent(g);
            }
        };
        currentFirmwareLabel.setFont(regularFont);
        currentFirmwareLabel.setBorder(emptyBorder);
        currentFirmwareLabel.setOpaque(false);
        currentFirmwareLabel.setSize(new Dimension(200, 20));
        currentFirmwareLabel.setMinimumSize(new Dimension(200, 20));
        currentFirmwareLabel.setPreferredSize(new Dimension(200, 20));
        currentFirmwareLabel.setForeground(Color.BLACK);

        JLabel newFirmwareLabel = new JLabel("", SwingConstants.CENTER) {
            @Override
            public void paintComponent(Graphics g) {
                Graphics2D graphics2d = (Graphics2D) g;
                graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                super.paintComponent(g);
            }
        };
        newFirmwareLabel.setFont(regularFont);
        newFirmwareLabel.setBorder(emptyBorder);
        newFirmwareLabel.setOpaque(false);
        newFirmwareLabel.setSize(new Dimension(200, 20));
        newFirmwareLabel.setMinimumSize(new Dimension(200, 20));
        newFirmwareLabel.setPreferredSize(new Dimension(200, 20));
        newFirmwareLabel.setForeground(Color.BLACK);

        buttonsPanel.add(connectionStatusLabel);
        buttonsPanel.add(uploadButton);

        labelsPanel.add(currentFirmwareLabel);
        labelsPanel.add(newFirmwareLabel);

        bigLabelsPanel.add(labelsPanel, BorderLayout.SOUTH);

        mainFramePanel.add(buttonsPanel, BorderLayout.NORTH);
        mainFramePanel.add(bigLabelsPanel, BorderLayout.SOUTH);

        frame.add(mainFramePanel);
        frame.setSize(400, 200);
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setResizable(false);
        frame.setVisible(true);

        // Every second, actionPerformed scans for devices and refreshes the labels and the upload
        // gate.
        pollTimer = new Timer(1000, this);
        pollTimer.setRepeats(true);
        pollTimer.start();
        // Created but not started here. restartDoneCallback starts it and stops it once the
        // bootloader appears; if it fires first, actionPerformed reports the failure and exits.
        restartTimeoutTimer = new Timer(1500, this);

        deviceHandler = new DeviceHandler();

        File firmwareFile = findHexFile();
        byte[] flashDataFromFile = getFlashDataFromFile(firmwareFile);

        // Byte 1 packs the version as two nibbles, and byte 0 is the device type code used on the
        // next line.
        fileFirmwareVersion = flashDataFromFile[1];

        firmwareDeviceName = deviceHandler.queryDeviceType(flashDataFromFile[0]);

        newFirmwareLabel.setText(createVersionString(fileFirmwareVersion));
    }

    private byte[] getFlashDataFromFile(File f) {
        try {
            FileReader fileReader = new FileReader(f);

            FirmwareImage firmwareImage = new FirmwareImage();
            firmwareImage.loadIntelHex(fileReader);
            fileReader.close();
            // Reads the two bytes at flash address 0x6f80: the device type code, then the version.
            byte[] fileFlashData = firmwareImage.getData(0x6f80, 2);

            for (int i = 0; i < fileFlashData.length; i++) {
                // A 0xFF in either byte counts as missing data, so the program stops instead of
                // showing a bogus type or version.
                if (fileFlashData[i] == (byte) 0xff) {
                    JOptionPane.showMessageDialog(null, "Unable to retrieve flash data file or flash file corrupt");
                    System.exit(0);
                }
            }

            return fileFlashData;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Something went wrong retrieving firmware version or device name");
            System.exit(0);
            return null;
        }
    }

    private String createVersionString(int version) {
        // The mask also removes sign extension from a byte. For example, (byte) 0x9A arrives as
        // -102 and yields major 0x90 >> 4 = 9 and minor 0x0A = 10, giving "Firmware: 9.10".
        int major = (version & 0xF0) >> 4;
        int minor = (version & 0x0F);

        return createVersionString(major, minor);
    }

    private String createVersionString(int major, int minor) {
        return String.format("Firmware: %d.%d", major, minor);
    }

    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == pollTimer) {
            int devices = deviceHandler.scanForDevices();

            // Only exactly one device counts as connected; zero or several take the reset branch
            // below.
            if (devices == 1) {
                if (!alreadyfound) {

                    // The reply comes back through firmwareReceivedDoneCallback, which fills the
                    // current-version label.
                    DeviceFirmwareVersion dfv = new DeviceFirmwareVersion(deviceHandler, this);
                    dfv.requestFirmware();
                }

                if (!done) {
                    // A connected device that does not match the hex file's type ends the program,
                    // so the wrong image can never be uploaded.
                    if (deviceHandler.getDeviceName().equals(firmwareDeviceName) == false) {
                        JOptionPane.showMessageDialog(null, "Please place proper firmware file in the updater folder");
                        System.exit(0);
                    }

                    connectionStatusLabel.setText(deviceHandler.getDeviceName().toUpperCase());
                    connectionStatusLabel.setForeground(Color.BLACK);
                    if (!updateInProgress)
                        uploadButtonEnabled = true;

                    alreadyfound = true;
                    currentFirmwareLabel.setVisible(true);

                }
            } else {
                alreadyfound = false;
                connectionStatusLabel.setText("connect");
                connectionStatusLabel.setForeground(Color.lightGray);
                currentFirmwareLabel.setText("");
                currentFirmwareLabel.setVisible(false);
                uploadButtonEnabled = false;
            }
        } else if (e.getSource() == restartTimeoutTimer) {
            // The device did not reach bootloader mode within 1.5 s of restartDoneCallback
            // starting.
            progressBar.stop();
            JOptionPane.showMessageDialog(null, "Device could not be restarted into bootloader mode");
            System.exit(0);
        } else if (e.getSource() == uploadButton && uploadButtonEnabled && !updateInProgress) {
            uploadButton.setText("UPLOADING");
            uploadButtonEnabled = false;

            progressBar.start();

            // Polling stays stopped for the rest of the run, so the poll branch cannot change
            // labels or the gate while the device restarts and is programmed.
            pollTimer.stop();
            // The restart runs on its own thread so the UI stays responsive. It reports back
            // through restartDoneCallback.
            RestartThread rstThread = new RestartThread(deviceHandler, this);
            (new Thread(rstThread)).start();

            updateInProgress = true;
        }
    }

    private Font loadFont(String filename, float size) {
        Font loadedFont = null;

        // The leading slash resolves the name from the classpath root, and try-with-resources
        // closes the stream on every path.
        try (InputStream fontStream = this.getClass().getResourceAsStream(filename)) {
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

            // createFont returns a 1-point font, so deriveFont sets the real size.
            loadedFont = Font.createFont(Font.TRUETYPE_FONT, fontStream).deriveFont(size);

            ge.registerFont(loadedFont);
        } catch (IOException e) {
            progressBar.stop();
            JOptionPane.showMessageDialog(null, "Could not load font file");
            System.exit(0);
        } catch (FontFormatException e) {
            progressBar.stop();
            JOptionPane.showMessageDialog(null, "Invalid font file format");
            System.exit(0);
        }
        return loadedFont;
    }

    private File findHexFile() {

        try {
            // Resolves where this class was loaded from. Inside a jar, the jar's folder is
            // searched; otherwise, as when running from a classes folder, the working directory is
            // used.
            File dir = new File(ProgrammerGUI.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());

            if (dir.toString().contains(".jar"))
                dir = dir.getParentFile();
            else
                dir = new File(System.getProperty("user.dir"));

            File[] files;

            FilenameFilter fileFilter = new FilenameFilter() {
                public boolean accept(File dir, String filename) {
                    // The suffix match is case-sensitive, so a file named "FW.HEX" is not found.
                    return filename.endsWith(".hex");
                }
            };

            files = dir.listFiles(fileFilter);
            if (files.length == 0) {
                throw new FileNotFoundException();
            } else {
                // When several hex files exist, the first array entry is used, and listFiles
                // guarantees no order.
                return files[0];
            }

        } catch (URISyntaxException e) {
            JOptionPane.showMessageDialog(null, "Could not locate jar folder" + e.toString());
            System.exit(0);
        } catch (FileNotFoundException e) {
            JOptionPane.showMessageDialog(null, "Could not locate any hex file in updater folder or multiple ones present");
            System.exit(0);
        }
        // Reached only after System.exit, to satisfy the compiler.
        return null;
    }

    /**
     * Starts the 1.5 s timeout before the reload and the bootloader wait, so a device that never
     * reappears is reported through actionPerformed.
     */
    public void restartDoneCallback() {
        restartTimeoutTimer.start();
        uploadButton.setForeground(Color.BLACK);

        // The whole image is re-read here, because startup kept only the two type and version
        // bytes.
        File firmwareFile = findHexFile();
        try {
            FileReader file = new FileReader(firmwareFile);

            firmwareImage = new FirmwareImage();
            firmwareImage.loadIntelHex(file);
            file.close();
        } catch (FileNotFoundException exception) {
            progressBar.stop();
            JOptionPane.showMessageDialog(null, "Error opening firmware file");
            System.exit(0);
        } catch (IOException exception) {
            progressBar.stop();
            JOptionPane.showMessageDialog(null, "Error reading firmware file");
            System.exit(0);
        } catch (Exception exception) {
            progressBar.stop();
            JOptionPane.showMessageDialog(null, "Firmware file is corrupted");
            System.exit(0);
        }
        System.out.println("Hex File Located");

        if (Programmer.checkIfDevicePresent() == false) {
            System.out.println("Waiting for bootloader - please reset to bootloader");
            // Polls every 100 ms until the bootloader answers; the only limit is the timeout
            // timer.
            while (Programmer.checkIfDevicePresent() == false) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException exception) {
                    progressBar.stop();
                    JOptionPane.showMessageDialog(null, "Error waiting for device to restart, thread cannot sleep");
                    System.exit(0);
                }
            }
        }

        restartTimeoutTimer.stop();
        System.out.println("Bootloader found");
        Programmer programmer = new Programmer();

        try {
            // Progress prints one dot per block and "!" at the end. The maximum is ignored because
            // the on-screen bar runs on its own timer, not on block counts.
            programmer.program(firmwareImage, new IProgressMonitor() {
                public void setProgress(int blockCount) {
                    System.out.print(".");
                }

                public void setMaximum(int maxBlockCount) {
                }

                public void setFinished() {
                    System.out.print("!");
                }
            });

        } catch (Exception exception) {
            progressBar.stop();
            JOptionPane.showMessageDialog(null, "Error updating firmware, contact ACME");
            System.exit(0);
        }

    }

    /**
     * Runs when the bar's x reaches 0, about 3 seconds after the click. The current-version label
     * then shows the file's version, not a value read back from the device.
     */
    @Override
    public void progressDoneCallback() {
        uploadButton.setText("DONE");
        uploadButton.setForeground(Color.BLACK);
        uploadButtonEnabled = false;
        currentFirmwareLabel.setText(createVersionString(fileFirmwareVersion));
        done = false;
    }

    @Override
    public void progressUpdateUICallback() {
        // updateUI leads to a repaint, so the main panel's paintComponent picks up the bar's new
        // x.
        mainFramePanel.updateUI();
    }

    public void firmwareReceivedDoneCallback(int major, int minor) {
        currentFirmwareLabel.setText(createVersionString(major, minor));
    }

    /**
     * With no arguments it opens the updater window. Otherwise the first argument picks the
     * "eeprom" or "param" mode, case-insensitively, and any other word falls through to exit.
     */
    public static void main(String[] args) {
        try {
            if (args.length == 0) {
                ProgrammerGUI gui = new ProgrammerGUI();
                gui.startGUI();
                // The window stays until the user closes it
                return;
            } else {
                String cmd = args[0].toLowerCase();
                if (cmd.equals("eeprom")) {
                    if (args.length < 2) {
                        System.out.print("Please supply a file name.");
                        System.exit(1);
                    }

                    String fileName = args[1];

                    DeviceHandler deviceHandler = new DeviceHandler();
                    System.out.print("\nSearching for a compatible device");
                    
                    // Rechecks every 800 ms until a scan finds at least one device; unlike the
                    // window, several devices are accepted.
                    while (deviceHandler.scanForDevices() == 0) {
                        Thread.sleep(800);
                        System.out.print(".");
                    }
                    
                    EEPROMDump eepromDump = new EEPROMDump(deviceHandler, fileName);
                    eepromDump.writeDump();
                } else if (cmd.equals("param")) {
                    if (args.length < 2) {
                        System.out.print("Please supply at least a parameter id.");
                        System.exit(1);
                    }

                    String paramId = args[1];
                    String paramValue = null;
                    if (args.length > 2)
                        paramValue = args[2];

                    DeviceHandler deviceHandler = new DeviceHandler();

                    System.out.print("\nSearching for a compatible device");
                    while (deviceHandler.scanForDevices() == 0) {
                        Thread.sleep(800);
                        System.out.print(".");
                    }

                    ArrayList<DeviceParameter> parameters = DeviceParameterHandler.getDeviceParameters(deviceHandler);
                    if (parameters == null) {
                        System.out.print("The device was not found");
                        System.exit(1);
                    }

                    // The parameter id must be a decimal integer; otherwise NumberFormatException
                    // reaches the outer catch, which prints the stack trace before the final exit.
                    DeviceParameter parameter = DeviceParameterHandler.findParameterById(parameters, Integer.parseInt(paramId));

                    if (parameter == null) {
                        System.out.print("The parameter was not found");
                        System.exit(1);
                    }
                    
                    // A missing or empty value means read; any other value is parsed as an integer
                    // and written.
                    if (paramValue == null || paramValue.isEmpty()) {
                        parameter.getValue(new DeviceParameterReadWriteCallback() {
                            @Override
                            public void onResult(int parameterId, DeviceParameterValueSize type, int value1, int value2) {
                                System.out.print("The device replied: ");
                                System.out.print(Integer.toString(value1) + " ");
                                System.out.println(Integer.toString(value2));
                            }
                        });
                    } else {
                        parameter.setValue(Integer.parseInt(paramValue), new DeviceParameterReadWriteCallback() {
                            @Override
                            public void onResult(int parameterId, DeviceParameterValueSize type, int value1, int value2) {
                                System.out.print("The device replied: ");
                                System.out.print(Integer.toString(value1) + " ");
                                System.out.println(Integer.toString(value2));
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The no-argument path returned earlier, so only the command-line modes end the process
        // here.
        System.exit(0);
    }
}
