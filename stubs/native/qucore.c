/* Stand-in for the Aliyun short-video native libraries (libQuCore-ThirdParty.so, libQuCore.so):
   an empty library, so that MyApplication's System.loadLibrary calls succeed. It exports nothing. */
