/*
 * Small 3x3 matrix helpers over flat nine-float arrays stored row by row. One multiplies two
 * matrices, and the other applies a matrix to a three-component vector. Both allocate and return a
 * new array and leave their inputs unchanged.
 */
package com.arcsoft.app.libarcstarfinder.utils;

public class MatrixUtils
{
    // Multiplies two row-major 3x3 matrices
    public static float[] multiplyOfMatrix(float[] matA, float[] matB)
    {
        // Each output entry m[r][c] is matA[r*3]*matB[c] + matA[r*3+1]*matB[3+c] +
        // matA[r*3+2]*matB[6+c], so the result is matA times matB. The third row's sums are formed
        // inline in the return statement.
        float a0b0 = matB[0] * matA[0];
        float a0b1 = matB[1] * matA[0];
        float a0b2 = matB[2] * matA[0];
        float a1b3 = matB[3] * matA[1];
        float a1b4 = matB[4] * matA[1];
        float a1b5 = matB[5] * matA[1];
        float a2b6 = matA[2] * matB[6];
        float a2b7 = matA[2] * matB[7];
        float a2b8 = matA[2] * matB[8];
        float m00 = a2b6 + (a1b3 + a0b0);
        float m01 = a2b7 + (a1b4 + a0b1);
        float m02 = a2b8 + (a1b5 + a0b2);
        float a3b0 = matB[0] * matA[3];
        float a3b1 = matB[1] * matA[3];
        float a3b2 = matB[2] * matA[3];
        float a4b3 = matB[3] * matA[4];
        float a4b4 = matB[4] * matA[4];
        float a4b5 = matB[5] * matA[4];
        float a5b6 = matA[5] * matB[6];
        float a5b7 = matA[5] * matB[7];
        float a5b8 = matA[5] * matB[8];
        float m10 = a5b6 + (a4b3 + a3b0);
        float m11 = a5b7 + (a4b4 + a3b1);
        float m12 = a5b8 + (a4b5 + a3b2);
        float a6b0 = matB[0] * matA[6];
        float a6b1 = matB[1] * matA[6];
        float a6b2 = matB[2] * matA[6];
        float a7b3 = matB[3] * matA[7];
        float a7b4 = matB[4] * matA[7];
        float a7b5 = matB[5] * matA[7];
        float a8b6 = matB[6] * matA[8];
        float a8b7 = matB[7] * matA[8];
        return new float[]{m00, m01, m02, m10, m11, m12, a8b6 + (a7b3 + a6b0), a8b7 + (a7b4 + a6b1), matB[8] * matA[8] + (a7b5 + a6b2)};
    }

    /**
     * Treats vector as a column, so result[j] is the dot product of row j with the vector. The
     * first loop zeroes result, and the nested loop fills it only once i reaches 3. Example: the
     * identity matrix {1,0,0,0,1,0,0,0,1} maps {1,2,3} to {1,2,3}.
     */
    public static float[] multiplyOfVector(float[] matrix, float[] vector)
    {
        float[] result = new float[3];
        for (int i = 0; ; i++)
        {
            if (i >= 3)
            {
                for (int j = 0; ; j++)
                {
                    if (j >= 3)
                        return result;
                    for (int k = 0; k < 3; k++)
                        result[j] = (result[j] + matrix[(j * 3 + k)] * vector[k]);
                }
            }
            result[i] = 0.0F;
        }
    }
}
