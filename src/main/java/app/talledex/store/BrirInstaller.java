/*
 * Keeps a tmp and a coef folder under the app's files directory and moves coefficient files
 * between them. The constructor copies the standard BRIR resource from res/raw into tmp. It then
 * has prepareStandardHrtf scan that file's RIFF chunks, extract the h13 chunk and move it into
 * coef. Finally it deletes the tmp copy and writes an HRTF13 config naming the standard HRTF if
 * none exists. installCoefficient later moves a prepared tmp coefficient into coef under a name
 * built from a device name, and deleteCoefficient removes it. Config files list paths relative to
 * the parent of the files directory.
 */
package app.talledex.store;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import app.util2.StringUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Installs the standard BRIR/HRTF files and the BRIR coefficients into the app's files folder.
 */
public class BrirInstaller {

	/**
	 * installCoefficient replaces each match with an underscore. Since \p{Cntrl} is tried first
	 * and already matches CR and LF, a CRLF pair becomes two underscores.
	 */
	public static final Pattern ILLEGAL_NAME_PATTERN =
			Pattern.compile("\\/|\\\"|\\*|\\:|\\<|\\>|\\?|\\@|\\\\|\\||\\p{Cntrl}|\\r\\n");
	public static final String TAG = "a";
	/**
	 * Source of the files directory, resources and package name for every path built here.
	 */
	public final Context context;

	/**
	 * Creates the BrirInstaller.
	 * @param context The context.
	 */
	public BrirInstaller(Context context) {
		// The constructor cannot return this result, so failures only reach the log.
		ResultCode ret = ResultCode.SUCCESS;
		this.context = context;

		// Single-pass loop: a failed step sets ret and breaks out, skipping the later steps, and
		// the break at the end exits after one pass.
		while (true) {
			// creates folders
			File dir = new File(this.context.getFilesDir(), "com.draratro.immersive-audio/tmp");
			// mkdirs returns false when the folder already exists, so failure counts only if the
			// folder is still missing afterwards.
			if (!dir.mkdirs() && !dir.exists()) {
				ret = ResultCode.CANNOT_WRITE;
				break;
			}
			File outDir = new File(this.context.getFilesDir(), "com.draratro.immersive-audio/coef");
			if (!outDir.mkdirs() && !outDir.exists()) {
				ret = ResultCode.CANNOT_WRITE;
				break;
			}

			// copy standard brir file from res/raw folder to tmp folder.
			Resources res = context.getResources();

			// getIdentifier returns 0 when no raw resource of that name is packaged.
			int rawId = res.getIdentifier("com_draratro_immersive_audio_brir_standard", "raw", context.getPackageName());

			if (rawId == 0) {
				Log.w(TAG, "Standard BRIR is not registered in application res/raw folder.");
				ret = ResultCode.STANDARD_BRIR_NOT_FOUND;
				break;
			}

			File tmpStdBrir = new File(dir, "com.draratro.immersive-audio.brir.standard.riff");
			// The raw stream is opened before the try, so the finally block releases it even when
			// the output file cannot be created.
			InputStream is = res.openRawResource(rawId);
			boolean copied = false;
			FileOutputStream os = null;
			// copy
			try {
				os = new FileOutputStream(tmpStdBrir.getAbsolutePath());

				byte[] buf = new byte[1444];
				int sz;
				while ((sz = is.read(buf)) != -1) {
					os.write(buf, 0, sz);
				}
				is.close();
				os.close();
				// copied becomes true only if every write and both closes succeed; any exception
				// leaves it false.
				copied = true;
			} catch (Exception e) {

			} finally {
				// These calls run on both paths; after an exception they release whichever stream
				// the try left open.
				StringUtils.closeQuietly(is);
				StringUtils.closeQuietly(os);
			}

			if (!copied) {
				Log.w(TAG, "Failed to copy standard BRIR file from res/raw folder to tmp folder.");
				ret = ResultCode.CANNOT_WRITE;
				break;
			}

			// check file, extract HRTF, then move standard HRTF to coef folder.
			ret = prepareStandardHrtf(true);
			// When this check passes, the standard HRTF is already in coef under its standard
			// name.
			if (ret != ResultCode.SUCCESS) {
				Log.w(TAG, "Failed to extract and move standard HRTF files from a standard brir file.");
				break;
			}

			// delete tmpBRIR file
			File tmpdir = new File(context.getFilesDir(), "com.draratro.immersive-audio/tmp");
			// Same path as tmpStdBrir; this is reached only after extraction succeeded.
			File tmpStdBrirFile = new File(tmpdir, "com.draratro.immersive-audio.brir.standard.riff");
			Log.d(TAG, "---------"+ tmpStdBrirFile.getAbsolutePath());
			// A file that is already gone counts as success. A failed delete of an existing file
			// is only logged and does not change ret.
			ResultCode deleteTmpStdBrirFile = (tmpStdBrirFile.exists() && !tmpStdBrirFile.delete()) ? ResultCode.CANNOT_WRITE : ResultCode.SUCCESS;
			if (deleteTmpStdBrirFile != ResultCode.SUCCESS) {
				Log.w(TAG, "Failed to delete tmp standard BRIR file from tmp directory.");
			}

			File coefDir = new File(context.getFilesDir(), "com.draratro.immersive-audio/coef");
			File configHRTF13File = new File(coefDir, "com.draratro.360ra.hrtf13.config");
			// An existing config is kept as is. With NOT_OPTIMIZED, writeConfig takes its default
			// branch and writes the standard HRTF path, if that file is in coef.
			if (!configHRTF13File.exists()) {
				// generate HRTF13 config file.
				// since standard brir file contain hrtf13 standard file.
				ret = writeConfig(OptimizationStatus.NOT_OPTIMIZED, "com.draratro.360ra.hrtf13.standard.hki", null, "com.draratro.360ra.hrtf13.config", "com.draratro.360ra.hrtf13.standard.hki", null);
			}
			// If the config already existed, ret still holds the SUCCESS that was needed to get
			// here.
			if (ret != ResultCode.SUCCESS) {
				Log.w(TAG, "Failed to generate HRTF13 config file if not found.");
			}
			break;
		}
		if (ret != ResultCode.SUCCESS) {
			Log.w(TAG, "Failed to generate standard HRTF files with valid config file.");
		}
	}

	/**
	 * Deletes all files in app tmp folder.
	 */
	public void clearTmpFolder() {
		File tmpdir = new File(this.context.getFilesDir(), "com.draratro.immersive-audio/tmp");
		// A missing folder or a failed listing means there is nothing to delete.
		if (!tmpdir.isDirectory()) {
			return;
		}

		String[] files = tmpdir.list();
		if (files == null) {
			return;
		}

		for (String f : files) {
			File file = new File(tmpdir, f);
			// Delete results are ignored, and a subfolder that is not empty cannot be deleted and
			// stays.
			file.delete();
		}
	}

	/**
	 * Installs the BRIR coefficient data.
	 * @param name The BRIR name.
	 * @return If successful, the installed file name (not a full path). null if failed.
	 */
	public String installCoefficient(String name) {
		// A null name returns null before any folder is touched.
		if (name == null) {
			return null;
		}
		ResultCode ret = ResultCode.SUCCESS;
		File tmpdir = new File(this.context.getFilesDir(), "com.draratro.immersive-audio/tmp");
		File outdir = new File(this.context.getFilesDir(), "com.draratro.immersive-audio/coef");
		String out_file = null;

		if (!outdir.mkdirs() && !outdir.exists()) {
			return null;
		}

		// Example: "My/Phone" is installed as "com.draratro.360ra.My_Phone.ba". The same name always
		// maps to the same file.
		String fname = name;
		Matcher m = ILLEGAL_NAME_PATTERN.matcher(fname);
		fname = m.replaceAll("_");
		fname = "com.draratro.360ra." + fname + ".ba";
		File filein = new File(tmpdir, "com.draratro.360ra.cp.ba");
		File fileout = new File(outdir, fname);
		// Without tmp/com.draratro.360ra.cp.ba there is nothing to install, and the existing target
		// is kept.
		if (!filein.exists()) {
			return null;
		}
		// After a successful move the tmp file is gone, so repeating the call without a new tmp
		// file returns null.
		ret = moveFile(filein, fileout);
		if (ret != ResultCode.SUCCESS) {
			return null;
		}

		out_file = fname;
		return out_file;
	}


	/**
	 * Extracts the HRTF13 chunk from the BRIR file in the tmp folder and moves it to the coef folder.
	 * @param fromStdBrir true to use the standard BRIR file and the standard HRTF13 file name.
	 * @return SUCCESS or Error code.
	 */
	public ResultCode prepareStandardHrtf(boolean fromStdBrir) {
		// The RIFF scan leaves the extracted chunk in tmp; only a SUCCESS scan leads to the move
		// into coef.
		ResultCode ret = ResultCode.SUCCESS;
		File tmpdir = new File(context.getFilesDir(), "com.draratro.immersive-audio/tmp");
		File coefdir = new File(context.getFilesDir(), "com.draratro.immersive-audio/coef");

		if (!coefdir.mkdirs() && !coefdir.exists()) {
			return ResultCode.CANNOT_WRITE;
		}

		// With fromStdBrir false, the generic BRIR and the generic HRTF13 name are used;
		// isHrtfReady checks for that generic name.
		File fileIn = new File(tmpdir, "com.draratro.360ra.brir");
		String stdFileName = "com.draratro.360ra.hrtf13.hki";

		if (fromStdBrir) {
			fileIn = new File(tmpdir, "com.draratro.immersive-audio.brir.standard.riff");
			stdFileName = "com.draratro.360ra.hrtf13.standard.hki";
		}

		// A missing input is not an error. The move below still runs: with no HRTF in tmp,
		// moveFile deletes any HRTF of that name already in coef.
		if (!fileIn.exists()) {
			ret = ResultCode.SUCCESS;
		} else {
			ret = ResultCode.SUCCESS;
			final int UINT32LEN = 4;
			byte[] buf = new byte[UINT32LEN];

			// 1. Read RIFF chunk
			int chunksize = 0;
			if (ret == ResultCode.SUCCESS) {
				RandomAccessFile rand = null;
				try {
					rand = new RandomAccessFile(fileIn, "r");
					// read "RIFF"
					if ((rand.read(buf, 0, buf.length) != buf.length) || !startsWithTag(buf, "RIFF")) {
						ret = ResultCode.INVALID_DATA;
					} else {
						chunksize = readChunkSize(rand); // read riff chunk size
						// read "BRIR"
						if ((rand.read(buf, 0, buf.length) != buf.length) || !startsWithTag(buf, "BRIR")) {
							ret = ResultCode.INVALID_DATA;
						} else {
							// The loop reads chunk IDs until fewer than 4 bytes remain, so
							// reaching end of file ends it normally.
							int bytesRead = rand.read(buf, 0, buf.length);

							while (bytesRead == buf.length) {
								// copyChunk reads the size and the payload, leaving the position
								// at the next chunk ID. Each later non-empty h13 chunk overwrites
								// the same tmp file.
								if (startsWithTag(buf, "h13 ")) {
									ResultCode chunk_ret = copyChunk(rand, stdFileName);
									if (chunk_ret != ResultCode.SUCCESS) {
										ret = ResultCode.INVALID_DATA;
										break;
									}
								} else {
									int readChunksize = readChunkSize(rand); // read chunk size
									// Other chunks are skipped by their declared size; a shorter
									// skip means the file ended early. Example: a chunk declaring
									// 26 bytes with only 10 left gives INVALID_DATA.
									int skip = rand.skipBytes(readChunksize);
									if (skip < readChunksize) {
										ret = ResultCode.INVALID_DATA;
										break;
									}
								}

								bytesRead = rand.read(buf, 0, buf.length);
							}
						}
					}
				} catch (FileNotFoundException e) {
					ret = ResultCode.INVALID_DATA;
				} catch (IOException e) {
					// readChunkSize throws on a short read, so a truncated size field ends up here
					// as INVALID_DATA.
					ret = ResultCode.INVALID_DATA;
				} finally {
					if (rand != null) {
						try {
							rand.close();
						} catch (IOException ignore) {
						}
					}
				}
			}
		}

		ResultCode ret2;
		// moveFile's result becomes the return value.
		if (ret == ResultCode.SUCCESS) {
			File srcHRTF = new File(tmpdir, stdFileName);
			ret2 = moveFile(srcHRTF, new File(coefdir, stdFileName));
			if (ret2 != ResultCode.SUCCESS) {
			}
			ret = ret2;
		}
		return ret;
	}

	/**
	 * Tests if the HRTF is ready for processing.
	 * @return true if the HRTF is ready; false otherwise.
	 */
	public boolean isHrtfReady() {
		// Only the generic HRTF13 name counts; the standard file installed by the constructor does
		// not make this true.
		File coefdir = new File(this.context.getFilesDir(), "com.draratro.immersive-audio/coef");
		File file = new File(coefdir, "com.draratro.360ra.hrtf13.hki");
		return file.exists();
	}

	/**
	 * Deletes the BRIR coefficient.
	 * @param name The BRIR file name.
	 * @return The result code.
	 */
	public ResultCode deleteCoefficient(String name) {
		File coefdir = new File(this.context.getFilesDir(), "com.draratro.immersive-audio/coef");
		File file = new File(coefdir, name);
		// A missing file counts as success.
		ResultCode ret = (file.exists() && !file.delete()) ? ResultCode.CANNOT_WRITE : ResultCode.SUCCESS;
		return ret;
	}

	/**
	 * If the source exists, it is renamed onto out. If the source is absent but out exists, out is
	 * deleted so it matches the missing source. If both are absent, it returns SUCCESS and does
	 * nothing.
	 */
	public static ResultCode moveFile(File in, File out) {
		ResultCode ret = ResultCode.SUCCESS;
		if (in.exists()) {
			ret = in.renameTo(out) ? ResultCode.SUCCESS : ResultCode.CANNOT_WRITE;
		} else if (out.exists()) {
			ret = out.delete() ? ResultCode.SUCCESS : ResultCode.CANNOT_WRITE;
		}
		return ret;
	}

	/**
	 * Reads the next 4 bytes as a little-endian signed int; for example, bytes 10 00 00 00 give
	 * 16. Values of 2^31 or more come out negative. A short read throws IOException, which callers
	 * map to INVALID_DATA.
	 */
	public final int readChunkSize(final RandomAccessFile file) throws IOException {
		byte[] buf = new byte[4]; // read dataSize uint32 4 bytes
		if (file.read(buf, 0, buf.length) != buf.length) {
			throw new IOException();
		}
		ByteBuffer wrapBuf = ByteBuffer.wrap(buf);
		wrapBuf.order(ByteOrder.LITTLE_ENDIAN);
		int chunkSize = wrapBuf.getInt();
		return chunkSize;
	}

	/**
	 * Compares the first tag.length() bytes with the ASCII bytes of tag; callers pass 4-byte
	 * buffers and 4-character tags, such as "h13 " with its trailing space.
	 */
	public final boolean startsWithTag(byte[] bytes, String tag) {
		byte[] range = Arrays.copyOfRange(bytes, 0, tag.length());
		byte[] tagBytes = tag.getBytes(Charset.forName("US-ASCII"));
		boolean equal = Arrays.equals(range, tagBytes);
		return equal;
	}

	/**
	 * Reads the chunk size, then copies exactly that many payload bytes into tmp/fileName in
	 * blocks of up to 64 KiB. This leaves riffFile just past the payload. A size of zero or less
	 * writes nothing and returns SUCCESS. Example: size 100000 is copied as 65536 bytes, then
	 * 34464.
	 */
	public final ResultCode copyChunk(RandomAccessFile riffFile, String fileName) {
		ResultCode result = ResultCode.SUCCESS;
		FileOutputStream fop = null;
		BufferedOutputStream bos = null;
		try {
			final int BUFSIZE = 64 * 1024;
			byte[] bufhrtf = new byte[BUFSIZE];

			int size = readChunkSize(riffFile); // read hrtf chunk size
			if (size <= 0) {
				return result;
			}

			File tmpdir = new File(context.getFilesDir(), "com.draratro.immersive-audio/tmp");
			File file = new File(tmpdir, fileName);

			fop = new FileOutputStream(file.getAbsolutePath());
			bos = new BufferedOutputStream(fop);
			int writePos = 0;
			while (writePos < size) {
				int c = riffFile.read(bufhrtf, 0, Math.min(bufhrtf.length, size - writePos));
				// Data ending before size bytes are copied gives INVALID_DATA, and the partial
				// file stays in tmp.
				if (c <= 0) {
					result = ResultCode.INVALID_DATA;
					return result;
				}
				bos.write(bufhrtf, 0, c);
				writePos += c;
			}

			bos.flush();
			fop.flush();
			result = ResultCode.SUCCESS;
		} catch (FileNotFoundException e) {
			result = ResultCode.INVALID_DATA;
		} catch (IOException e) {
			result = ResultCode.INVALID_DATA;
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
				if (fop != null) {
					fop.close();
				}
			} catch (IOException ignore) {
			}
		}
		return result;
	}

	/**
	 * Writes configFile in coef with up to two paths, one per line. If both specified paths are
	 * null, nothing is written. With OPTIMIZATION_ENABLED and either specified file present in
	 * coef, the specified files are listed. Otherwise, if a default is given, the defaults are
	 * listed; if none is given, the file is left as is.
	 */
	public final ResultCode writeConfig(OptimizationStatus status, String headPath, String TrPath, String configFile, String defaultHeadPath,
								   String defaultTrPath) {
		File coefdir = new File(this.context.getFilesDir(), "com.draratro.immersive-audio/coef");
		File outFile = new File(coefdir, configFile);

		File headFile = null;
		File trFile = null;
		boolean TrFound = false;

		File defaultTrFile = null;
		File defaultHeadFile = null;

		// specified path
		if (headPath == null && TrPath == null) {
			return ResultCode.SUCCESS; // if no path specified, no writes
		}
		if (headPath != null) {
			headFile = new File(coefdir, headPath);
			if (headFile.exists()) {
				TrFound = true;
			}
		}
		if (TrPath != null) {
			trFile = new File(coefdir, TrPath);
			if (trFile.exists()) {
				TrFound = true;
			}
		}

		// default path
		if (defaultTrPath != null) {
			defaultTrFile = new File(coefdir, defaultTrPath);
		}
		if (defaultHeadPath != null) {
			defaultHeadFile = new File(coefdir, defaultHeadPath);
		}

		// Despite its name, TrFound is set when either the head file or the Tr file exists.
		if (status == OptimizationStatus.OPTIMIZATION_ENABLED && TrFound) {
			try {
				PrintWriter writer = new PrintWriter(
						new BufferedWriter(
								new OutputStreamWriter(
										new FileOutputStream(outFile),
										"UTF-8")));

				writePath(writer, headFile);
				writePath(writer, trFile);
				// PrintWriter does not throw on write errors, so only failing to open the file
				// yields CANNOT_WRITE.
				writer.close();
			} catch (IOException e) {
				return ResultCode.CANNOT_WRITE;
			}
		} else if (defaultHeadPath != null || defaultTrPath != null) {
			try {
				PrintWriter writer = new PrintWriter(
						new BufferedWriter(
								new OutputStreamWriter(
										new FileOutputStream(outFile),
										"UTF-8")));

				writePath(writer, defaultHeadFile);
				writePath(writer, defaultTrFile);
				writer.close();
			} catch (IOException e) {
				return ResultCode.CANNOT_WRITE;
			}
		}

		return ResultCode.SUCCESS;
	}

	/**
	 * Writes a CP config that names no coefficient file.
	 * @param configFile The config file.
	 * @return The result code.
	 */
	public final ResultCode writeDefaultCpConfig(File configFile) {
		// Opening the FileOutputStream truncates the file, and closing it straight away leaves it
		// empty.
		try {
			PrintWriter writer = new PrintWriter(
					new BufferedWriter(
							new OutputStreamWriter(
									new FileOutputStream(configFile),
									"UTF-8")));
			writer.close();
		} catch (IOException e) {
			return ResultCode.CANNOT_WRITE;
		}
		return ResultCode.SUCCESS;
	}

	/**
	 * base is the parent of the files directory plus a separator, and paths under it are written
	 * relative to it. Example: with files directory D/files, a coef file is written as
	 * files/com.draratro.immersive-audio/coef/<name>.
	 */
	public final void writePath(PrintWriter writer, File path) {
		File dir = new File(context.getFilesDir(), "");
		String base = dir.getParent() + File.separator;

		// A null or missing file writes no line, so a config can end up with one line or none.
		if (path != null && path.exists()) {
			String absPath = path.getAbsolutePath();
			if (absPath.startsWith(base)) {
				writer.println(absPath.substring(base.length()));
			} else {
				writer.println(absPath);
			}
		}
	}

	/**
	 * A missing file counts as success; only a failed delete of an existing file gives
	 * CANNOT_WRITE.
	 */
	public final ResultCode deleteFile(File f) {
		if (f.exists() && !f.delete()) {
			return ResultCode.CANNOT_WRITE;
		}
		return ResultCode.SUCCESS;
	}

}
